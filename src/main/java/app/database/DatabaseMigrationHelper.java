/*
 * Rebuilds the greenDAO schema on a version upgrade while keeping user data for six entity tables.
 * onUpgrade first copies, per table, the columns that both the old table and the current entity
 * define into a NAME_TEMP table. It then drops the six tables, recreates them from the current
 * entities, and finally copies each temp table back and drops it. getTableColumns reads a table's
 * columns from query metadata, and getSqlType maps entity property classes to SQLite column types
 * for the temp tables. Tables missing from the old database are skipped in both passes.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.database.dao.DaoMaster;
import com.bluescanner.docscanner.database.greendao.AntiCounterfeitNoteDao;
import com.bluescanner.docscanner.database.greendao.PdfFolderDao;
import com.bluescanner.docscanner.database.greendao.PdfNoteDao;
import com.bluescanner.docscanner.database.greendao.PdfNoteSettingDao;
import com.bluescanner.docscanner.database.greendao.ScannerConfigDao;
import com.bluescanner.docscanner.database.greendao.SignatureImageDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseMigrationHelper extends DaoMaster.OpenHelper {

    public DatabaseMigrationHelper(Context context, String name) {
        super(context, name);
    }

    // Get columns of the table, return empty list if table doesn't exist
    public static List<String> getTableColumns(Database db, String tableName) {
        Cursor cursor = null;
        List<String> result = new ArrayList<>();
        try {
            // LIMIT 1 keeps the query cheap, since the column names come from the cursor's
            // metadata even when the table has no rows. A missing table makes rawQuery throw,
            // which is caught below so the list stays empty.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1",
                    null);
            if (cursor != null) {
                // Add all columns to list
                result = new ArrayList<>(Arrays.asList(cursor
                        .getColumnNames()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close the cursor again
            if (cursor != null) {
                cursor.close();
            }
        }

        // Return the resulting list
        return result;
    }

    // Get SQL column type from java class, used in repairing migration
    public final String getSqlType(Class clazz) throws Exception {
        // Only String, Integer/int, Long/long and Boolean/boolean are mapped; any other property
        // class, for example Double or byte[], gets an exception that is printed and then
        // rethrown.
        if (clazz.equals(String.class)) {
            return "TEXT";
        } else if (clazz.equals(Long.class) || clazz.equals(Integer.class)
                || clazz.equals(long.class) || clazz.equals(int.class)) {
            return "INTEGER";
        } else if (clazz.equals(Boolean.class) || clazz.equals(boolean.class)) {
            return "BOOLEAN";
        } else {
            Exception exception = new Exception("migration helper - class doesn't match with the current parameters" + " - Class: " + clazz.toString());
            exception.printStackTrace();
            throw exception;
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // The six DAOs whose tables are carried over; DaoConfig reads each one's table name and
        // property list from the DAO class.
        final Class[] classes = new Class[]{
                AntiCounterfeitNoteDao.class,
                PdfNoteDao.class,
                PdfNoteSettingDao.class,
                SignatureImageDao.class,
                ScannerConfigDao.class,
                PdfFolderDao.class
        };

        // 1. Generate the SQL queries
        for (Class clazz : classes) {
            try {
                DaoConfig daoConfig = new DaoConfig(db, clazz);
                String divider = "";
                String tableName = daoConfig.tablename;
                // The temp name is the table name plus _TEMP, for example PDF_NOTE becomes
                // PDF_NOTE_TEMP; the restore pass derives the same name.
                String tempTableName = daoConfig.tablename + "_TEMP";
                ArrayList<String> properties = new ArrayList<>();

                StringBuilder createTableStringBuilder = new StringBuilder();

                createTableStringBuilder.append("CREATE TABLE ").append(tempTableName).append(" (");

                for (int j = 0; j < daoConfig.properties.length; j++) {
                    String columnName = daoConfig.properties[j].columnName;

                    // Only columns present in both the current entity and the old table are kept.
                    // Example: an old table with ID, NAME, OLD_FLAG and an entity with ID, NAME,
                    // SIZE give a temp table with ID and NAME only; OLD_FLAG is lost and SIZE is
                    // handled in the restore pass.
                    if (getTableColumns(db, tableName).contains(columnName)) {
                        properties.add(columnName);

                        String type = null;

                        try {
                            type = getSqlType(daoConfig.properties[j].type);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        createTableStringBuilder.append(divider).append(columnName).append(" ").append(type);

                        // Only the primary-key marker is carried over; no other constraint of the
                        // entity column is written into the temp table.
                        if (daoConfig.properties[j].primaryKey) {
                            createTableStringBuilder.append(" PRIMARY KEY");
                        }

                        divider = ",";
                    }
                }
                createTableStringBuilder.append(");");

                String createTableQuery = createTableStringBuilder.toString();
                // Both statements are built before the empty check below but only run after it,
                // since with no shared columns the CREATE would have an empty column list.
                String insertTableQuery = "INSERT INTO " + tempTableName + " (" + TextUtils.join(",", properties) + ") SELECT " + TextUtils.join(",", properties) + " FROM " + tableName + ";";

                // temp table creation and backup; a table that the old version lacks has none
                if (properties.isEmpty()) {
                    continue;
                }
                db.execSQL(createTableQuery);
                db.execSQL(insertTableQuery);
            } catch (Exception e) {
                // A failed backup stops the upgrade before any table is dropped. onUpgrade runs in
                // one transaction, so the old tables and version stay as they were.
                throw new RuntimeException(e);
            }
        }

        // Every table is dropped, whether or not it existed, because createAllTables is called
        // with ifNotExists false and would fail on a table that is still there.
        db.execSQL("DROP TABLE IF EXISTS " + "\"ANTI_COUNTERFEIT_NOTE\"");
        db.execSQL("DROP TABLE IF EXISTS " + "\"PDF_FOLDER\"");
        db.execSQL("DROP TABLE IF EXISTS " + "\"PDF_NOTE\"");
        db.execSQL("DROP TABLE IF EXISTS " +"\"PDF_NOTE_SETTING\"");
        db.execSQL("DROP TABLE IF EXISTS " + "\"SCANNER_CONFIG\"");
        db.execSQL("DROP TABLE IF EXISTS " +"\"SIGNATURE_IMAGE\"");

        // create new tables
        DaoMaster.createAllTables(db, false);

        // 2. Recover the records that user created previously
        for (Class clazz : classes) {
            try {
                DaoConfig daoConfig = new DaoConfig(db, clazz);
                String tableName = daoConfig.tablename;
                String tempTableName = daoConfig.tablename + "_TEMP";
                ArrayList<String> properties = new ArrayList<>();
                ArrayList<String> selectColumns = new ArrayList<>();

                // A table that is new in this version has no temp copy and stays empty.
                if (getTableColumns(db, tempTableName).isEmpty()) {
                    continue;
                }

                StringBuilder insertTableStringBuilder = new StringBuilder();

                insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
                for (int j = 0; j < daoConfig.properties.length; j++) {
                    String columnName = daoConfig.properties[j].columnName;

                    // Columns are looked up in the temp table, which already holds only the
                    // columns kept in the backup pass.
                    boolean columnIsInTemporaryTable = getTableColumns(db, tempTableName).contains(columnName);

                    if (columnIsInTemporaryTable) {
                        properties.add(columnName);
                        selectColumns.add(columnName);

                    } else {
                        // new integer and boolean columns are filled with 0 (false), other new
                        // columns are left out
                        try {
                            String type = getSqlType(daoConfig.properties[j].type);

                            if (type.equals("INTEGER") || type.equals("BOOLEAN")) {
                                // Continuing the example, SIZE as a Long gives INSERT INTO T
                                // (ID,NAME,SIZE) SELECT ID,NAME,0 as SIZE FROM T_TEMP, so every
                                // restored row gets 0 in that column.
                                selectColumns.add("0 as " + columnName);
                                properties.add(columnName);
                            }
                        } catch (Exception e) {
                            // A property class that getSqlType cannot map leaves that new column
                            // out of the copy instead of failing the upgrade.
                            e.printStackTrace();
                        }
                    }
                }
                String insertTableQuery = insertTableStringBuilder.append(TextUtils.join(",", properties))
                        .append(") SELECT ").append(TextUtils.join(",", selectColumns))
                        .append(" FROM ").append(tempTableName).append(";")
                        .toString();

                String dropTableQuery = new StringBuilder().append("DROP TABLE ").append(tempTableName).toString();

                db.execSQL(insertTableQuery);
                // Dropping the temp table after the copy lets a later upgrade create it again,
                // because the CREATE TABLE in the backup pass has no IF NOT EXISTS.
                db.execSQL(dropTableQuery);
            } catch (Exception e) {
                // A failed copy-back undoes the whole upgrade, so no table is left empty beside
                // its temp copy.
                throw new RuntimeException(e);
            }
        }
    }
}
