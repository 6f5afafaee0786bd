/*
 * Robolectric tests of the data layer against the real SQLite database: setting defaults and
 * parsing, the price setters, cache clearing, the version 1 to 2 upgrade and its rollback, the
 * column type mapping, the JSON converters and the margin lookup. Managers hold the DAO they got
 * when built, so each test first drops the singletons, and the upgrade test resets the settings
 * manager again after reopening.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.database.dao.DaoSession;
import app.scan.util.ScanViewHelper;

import com.bluescanner.docscanner.database.greendao.ScannerConfigDao;
import com.bluescanner.docscanner.database.model.AntiCounterfeitNote;
import com.bluescanner.docscanner.database.model.PdfImageInfo;
import com.bluescanner.docscanner.database.model.PdfImageText;
import com.bluescanner.docscanner.database.model.PdfNoteSetting;
import com.bluescanner.docscanner.database.model.SignatureImage;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The data layer, on the database that the Application opened. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private ScannerConfigManager settings;

    @Before
    public void takeManagersOfThisDatabase() {
        // Clearing the singletons makes the next getInstance build managers whose DAO comes from
        // this test's session instead of an earlier one.
        ScannerConfigManager.instance = null;
        SignatureImageManager.instance = null;
        PdfConfig.instance = null;
        settings = ScannerConfigManager.getInstance();
    }

    private void store(String key, String value) {
        // Every call adds a row, so storing a key twice leaves two rows for it.
        ScanViewHelper.insertScannerConfig(key, value, settings);
    }

    @Test
    public void settingsGiveDefaultsThenStoredValues() {
        // Nothing is stored yet, so each getter returns its default: 0, false or empty, with 85
        // for image quality and 401 for PDF size.
        assertEquals(0, settings.getAppOpenTimes());
        assertEquals(0L, settings.getStartShowBillingTime());
        assertEquals(0, settings.getOcrFreeTrailTimes());
        assertFalse(settings.isRateUs());
        assertFalse(settings.isOpenLockPassword());
        assertEquals("", settings.getLanguage());
        assertEquals(85, settings.getImageQuality());
        assertEquals(401, settings.getPdfSize());
        assertEquals("", settings.getLocalMonthPrice());
        assertEquals("", settings.getLocalYearPrice());

        store("key_app_open_times", "3");
        store("key_start_show_billing_time", "1700000000000");
        store("key_ocr_free_trail_times", "2");
        store("key_is_rate_us", "1");
        store("key_config_lock_password", "1234");
        store("key_app_language", "de");
        store("key_config_image_quality", "60");
        store("key_config_pdf_size", "2");
        // Each getter parses its row, so the stored text comes back typed.
        assertEquals(3, settings.getAppOpenTimes());
        assertEquals(1700000000000L, settings.getStartShowBillingTime());
        assertEquals(2, settings.getOcrFreeTrailTimes());
        assertTrue(settings.isRateUs());
        assertTrue(settings.isOpenLockPassword());
        assertEquals("de", settings.getLanguage());
        assertEquals(60, settings.getImageQuality());
        assertEquals(2, settings.getPdfSize());
    }

    @Test
    public void badSettingValuesBehaveAsCommented() {
        // caught: non-numbers and duplicate rows give 0
        store("key_app_open_times", "many");
        // Twenty digits is past the largest long, so parsing fails and the getter gives 0.
        store("key_start_show_billing_time", "99999999999999999999");
        store("key_ocr_free_trail_times", "1");
        store("key_ocr_free_trail_times", "2");
        assertEquals(0, settings.getAppOpenTimes());
        assertEquals(0L, settings.getStartShowBillingTime());
        // Both rows for the key match, so the lookup cannot pick one and 0 comes back.
        assertEquals(0, settings.getOcrFreeTrailTimes());
        // any non-empty text is true, an empty one false
        store("key_is_rate_us", "false");
        assertTrue(settings.isRateUs());
        store("key_config_lock_password", "");
        assertFalse(settings.isOpenLockPassword());
        // empty falls back to the default, a non-number throws to the caller
        store("key_config_image_quality", "");
        assertEquals(85, settings.getImageQuality());
        store("key_config_pdf_size", "A4");
        assertThrows(NumberFormatException.class, settings::getPdfSize);
        // The empty row stored above stays, so this key now has two rows and the lookup error
        // reaches the caller.
        store("key_config_lock_password", "x");
        assertThrows(DaoException.class, settings::isOpenLockPassword);
    }

    @Test
    public void priceSettersUpdateTheKeysOneRowOrInsertIt() {
        // The second call updates the row the first one inserted, so only the newer price is kept.
        settings.setLocalMonthPrice("$1.99");
        settings.setLocalMonthPrice("$2.99");
        settings.setLocalYearPrice("$19.99");
        assertEquals("$2.99", settings.getLocalMonthPrice());
        assertEquals("$19.99", settings.getLocalYearPrice());
        ScannerConfigDao dao = (ScannerConfigDao) settings.dao;
        // One row shows the update did not insert again.
        assertEquals(1, dao.queryBuilder().where(ScannerConfigDao.Properties.Name.eq("key_month_price")).count());
    }

    @Test
    public void queryAllItemsListsEverySignatureAsStoredNow() {
        SignatureImageManager signatures = SignatureImageManager.getInstance();
        signatures.insert(new SignatureImage(null, "a.png"));
        signatures.insert(new SignatureImage(null, "b.png"));
        // This first query loads both entities into the DAO's identity scope before the raw
        // update.
        signatures.queryAllItems();
        // a change behind the DAO's back is seen, since the cache is cleared first
        signatures.dao.getDatabase().execSQL("UPDATE SIGNATURE_IMAGE SET PATH = 'c.png' WHERE PATH = 'a.png'");

        List<SignatureImage> all = signatures.queryAllItems();
        // Rows come back in insert order, with the changed path on the first.
        assertEquals(2, all.size());
        assertEquals("c.png", all.get(0).getPath());
        assertEquals("b.png", all.get(1).getPath());
    }

    /** Replaces the app's database file with a version 1 one made by these statements. */
    private void versionOneDatabase(String... statements) {
        Application app = RuntimeEnvironment.getApplication();
        // Closing the open session first lets the file be deleted and rebuilt while nothing holds
        // it.
        DatabaseManager.getInstance().daoSession.getDatabase().close();
        app.deleteDatabase(DatabaseManager.DATABASE_NAME);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DatabaseManager.DATABASE_NAME), null);
        for (String sql : statements) {
            old.execSQL(sql);
        }
        // Version 1 is below the schema version 2, so the next open runs the upgrade.
        old.setVersion(1);
        old.close();
    }

    @Test
    public void openingAVersionOneDatabaseKeepsItsRowsAndFillsNewIntegerAndBooleanColumns() {
        Application app = RuntimeEnvironment.getApplication();
        versionOneDatabase(
                "CREATE TABLE SCANNER_CONFIG (_id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, CONFIG_VALUE TEXT)",
                "INSERT INTO SCANNER_CONFIG VALUES (1, 'key_app_language', 'fr')",
                "CREATE TABLE ANTI_COUNTERFEIT_NOTE (_id INTEGER PRIMARY KEY AUTOINCREMENT, NOTE_ID INTEGER NOT NULL,"
                        + " PDF_PHOTO_PATH TEXT, ANTI_CONTENT TEXT, ANTI_SIZE INTEGER NOT NULL,"
                        + " ANTI_COLOR INTEGER NOT NULL, ANTI_FONT TEXT)",
                "INSERT INTO ANTI_COUNTERFEIT_NOTE VALUES (1, 7, 'p.jpg', 'COPY', 12, 255, 'serif')",
                "CREATE TABLE PDF_NOTE (_id INTEGER PRIMARY KEY AUTOINCREMENT)",
                "INSERT INTO PDF_NOTE VALUES (7)",
                "CREATE TABLE PDF_NOTE_SETTING (_id INTEGER PRIMARY KEY AUTOINCREMENT, NOTE_ID INTEGER NOT NULL)",
                "INSERT INTO PDF_NOTE_SETTING VALUES (1, 7)",
                "CREATE TABLE SIGNATURE_IMAGE (_id INTEGER PRIMARY KEY AUTOINCREMENT, PATH TEXT)",
                "INSERT INTO SIGNATURE_IMAGE VALUES (1, 's.png')",
                "CREATE TABLE PDF_FOLDER (_id INTEGER PRIMARY KEY AUTOINCREMENT)",
                "INSERT INTO PDF_FOLDER VALUES (3)");

        // Opens the file again, which upgrades it from version 1.
        DatabaseManager.getInstance().init(app);
        // The settings manager still holds the DAO of the session closed above, so it is rebuilt.
        ScannerConfigManager.instance = null;
        DaoSession session = DatabaseManager.getInstance().daoSession;

        assertEquals("fr", ScannerConfigManager.getInstance().getLanguage());
        AntiCounterfeitNote note = session.getAntiCounterfeitNoteDao().load(1L);
        assertEquals(7, note.getNoteId());
        // APPLY_ALL and ANTI_ALPHA did not exist in version 1; the upgrade fills them with false
        // and 0.
        assertFalse(note.getApplyAll());
        assertEquals("COPY", note.getAntiContent());
        assertEquals(0, note.getAntiAlpha());
        // NOTE_TYPE is new too, and reads as 0 for the old row 7.
        assertEquals(0, session.getPdfNoteDao().load(7L).getNoteType());
        PdfNoteSetting setting = session.getPdfNoteSettingDao().load(1L);
        assertEquals(7, setting.getNoteId());
        assertEquals(0, setting.getPdfMargin());
        assertEquals("s.png", session.getSignatureImageDao().load(1L).getPath());
        assertEquals(1, session.getPdfFolderDao().count());
        Database db = session.getDatabase();
        // The table now has the schema's columns in its order, with PDF_MARGIN added.
        assertEquals(Arrays.asList("_id", "NOTE_ID", "PDF_MARGIN"), DatabaseMigrationHelper.getTableColumns(db, "PDF_NOTE_SETTING"));
        // the copies are dropped once their rows are back
        assertTrue(DatabaseMigrationHelper.getTableColumns(db, "PDF_NOTE_SETTING_TEMP").isEmpty());
    }

    @Test
    public void anUpgradeThatCannotCopyATableIsUndoneWithTheOldRowsKept() {
        Application app = RuntimeEnvironment.getApplication();
        // the copy back fails: an old row has no NOTE_ID, which is NOT NULL now
        versionOneDatabase(
                "CREATE TABLE PDF_NOTE_SETTING (_id INTEGER PRIMARY KEY AUTOINCREMENT, NOTE_ID INTEGER)",
                "INSERT INTO PDF_NOTE_SETTING VALUES (1, NULL)");
        // The upgrade reports the SQLite constraint error as a RuntimeException out of init.
        RuntimeException error = assertThrows(RuntimeException.class, () -> DatabaseManager.getInstance().init(app));
        assertTrue(error.getMessage().contains("NOT NULL constraint failed: PDF_NOTE_SETTING.NOTE_ID"));
        // Flags 0 opens the file read-write, to check what the failed upgrade left behind.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath(DatabaseManager.DATABASE_NAME).getPath(), null, 0);
        // Version, row and the absence of the copy table show that none of the upgrade's changes
        // remained.
        assertEquals(1, old.getVersion());
        assertEquals(1, DatabaseUtils.queryNumEntries(old, "PDF_NOTE_SETTING"));
        assertEquals(0, DatabaseUtils.queryNumEntries(old, "sqlite_master", "name = 'PDF_NOTE_SETTING_TEMP'"));
        old.close();

        // the backup fails: a copy left by an older build is in the way
        versionOneDatabase(
                "CREATE TABLE SIGNATURE_IMAGE (_id INTEGER PRIMARY KEY AUTOINCREMENT, PATH TEXT)",
                "INSERT INTO SIGNATURE_IMAGE VALUES (1, 's.png')",
                "CREATE TABLE SIGNATURE_IMAGE_TEMP (_id INTEGER)");
        // Init throws here as well, and the row count below shows SIGNATURE_IMAGE kept its one
        // row.
        assertThrows(RuntimeException.class, () -> DatabaseManager.getInstance().init(app));
        old = SQLiteDatabase.openDatabase(app.getDatabasePath(DatabaseManager.DATABASE_NAME).getPath(), null, 0);
        assertEquals(1, DatabaseUtils.queryNumEntries(old, "SIGNATURE_IMAGE"));
        old.close();
    }

    @Test
    public void getSqlTypeKnowsTextIntegerAndBooleanOnly() throws Exception {
        // A helper under another file name, used only for its type mapping.
        DatabaseMigrationHelper helper = new DatabaseMigrationHelper(RuntimeEnvironment.getApplication(), "types.db");
        assertEquals("TEXT", helper.getSqlType(String.class));
        assertEquals("INTEGER", helper.getSqlType(Long.class));
        assertEquals("INTEGER", helper.getSqlType(int.class));
        assertEquals("BOOLEAN", helper.getSqlType(boolean.class));
        // Double has no mapping here, so the call throws.
        assertThrows(Exception.class, () -> helper.getSqlType(Double.class));
    }

    @Test
    public void pdfImageInfoJsonReadsBackAsList() {
        // A JSON array becomes a list in the same order, one object per element.
        List<PdfImageInfo> infos = new PdfImageInfoConverter().convertToEntityProperty("[{\"path\":\"a.jpg\"},{\"path\":\"b.jpg\"}]");
        assertEquals(2, infos.size());
        assertEquals("b.jpg", infos.get(1).path);
        // A null column value gives null, not an empty list.
        assertNull(new PdfImageInfoConverter().convertToEntityProperty(null));
        // Malformed JSON is not caught: Gson's JsonSyntaxException reaches the caller.
        assertThrows(JsonSyntaxException.class, () -> new PdfImageInfoConverter().convertToEntityProperty("{"));
    }

    @Test
    public void pdfImageTextJsonReadsBackAsList() {
        List<PdfImageText> texts = new PdfImageTextConverter().convertToEntityProperty("[{\"text\":\"Invoice\"}]");
        assertEquals("Invoice", texts.get(0).text);
        // Null in, null out, as for the image infos.
        assertNull(new PdfImageTextConverter().convertToEntityProperty(null));
    }

    @Test
    public void pdfMarginIsTheNotesStoredMarginOrZero() {
        PdfConfig pdfConfig = PdfConfig.getInstance();
        // A null id lets the autoincrement key be assigned; the note id is 5 and the margin 24.
        pdfConfig.insert(new PdfNoteSetting(null, 5L, 24));
        assertEquals(24, pdfConfig.getPdfMargin(5L));
        // Note 6 has no row, so the default 0 comes back.
        assertEquals(0, pdfConfig.getPdfMargin(6L));
    }
}
