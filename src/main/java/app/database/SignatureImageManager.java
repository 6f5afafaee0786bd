/*
 * Singleton access to the signature image table through the shared DatabaseManager session, plus a
 * query for every stored signature.
 */
package app.database;

import com.bluescanner.docscanner.database.greendao.SignatureImageDao;
import com.bluescanner.docscanner.database.model.SignatureImage;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

public class SignatureImageManager extends AbstractDaoManager {

    public static SignatureImageManager instance;

    public static SignatureImageManager getInstance() {
        if (instance == null) {
            instance = new SignatureImageManager();
        }
        return instance;
    }

    @Override
    public AbstractDao buildDao() {
        return DatabaseManager.getInstance().daoSession.getSignatureImageDao();
    }

    public List<SignatureImage> queryAllItems() {
        // Calls the inherited clearDaoCache first, then lists all rows of the table with no filter
        // or ordering.
        clearDaoCache();
        return ((SignatureImageDao) dao).queryBuilder().list();
    }
}
