/*
 * Keeps one lazily made manager whose daoSession stays null until init runs.
 */
package app.database;

import android.content.Context;

import app.database.dao.DaoMaster;
import app.database.dao.DaoSession;

/**
 * Holds the app's one DaoSession. The Application opens it at start; DatabaseMigrationHelper is
 * the open helper, so an older database is upgraded on the way.
 */
public class DatabaseManager {

    public static final String DATABASE_NAME = "docscanner.db";

    private static DatabaseManager instance;

    public DaoSession daoSession;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public void init(Context context) {
        DatabaseMigrationHelper helper = new DatabaseMigrationHelper(context, DATABASE_NAME);
        // Each call opens the file and replaces the session; managers built earlier keep the DAO
        // of the session they started with.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }
}
