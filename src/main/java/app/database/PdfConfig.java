/*
 * Reads a note's PDF margin from its setting row through the shared DAO of a manager made lazily
 * on first use.
 */
package app.database;

import com.bluescanner.docscanner.database.greendao.PdfNoteSettingDao;
import com.bluescanner.docscanner.database.model.PdfNoteSetting;

import org.greenrobot.greendao.AbstractDao;

/**
 * PDF settings of each note, one PdfNoteSetting row per note.
 */
public class PdfConfig extends AbstractDaoManager {

    public static PdfConfig instance;

    public static PdfConfig getInstance() {
        if (instance == null) {
            instance = new PdfConfig();
        }
        return instance;
    }

    @Override
    public AbstractDao buildDao() {
        // Needs DatabaseManager.init to have run, or the session is null here.
        return DatabaseManager.getInstance().daoSession.getPdfNoteSettingDao();
    }

    /**
     * The stored margin of the note's PDF, or 0 when the note has no setting row.
     */
    public int getPdfMargin(long noteId) {
        // If two rows share the note id, unique() throws DaoException instead of picking one.
        PdfNoteSetting pdfNoteSetting = ((PdfNoteSettingDao) dao).queryBuilder()
                .where(PdfNoteSettingDao.Properties.NoteId.eq(noteId))
                .unique();
        if (pdfNoteSetting != null) {
            return pdfNoteSetting.getPdfMargin();
        }

        // For example, note 6 with no row gives 0, while note 5 stored with 24 gives 24.
        return 0;
    }
}
