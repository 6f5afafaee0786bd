/*
 * Gives each table manager one DAO, fixed when the manager is built, and the insert and cache
 * calls that go through it.
 */
package app.database;

import org.greenrobot.greendao.AbstractDao;

/**
 * Base of the table managers: each subclass names its DAO in buildDao(), which is taken when the
 * manager is created.
 */
public abstract class AbstractDaoManager {

    public AbstractDao dao;

    public AbstractDaoManager() {
        // Runs before the subclass's own fields are set, so buildDao may rely only on static state
        // such as the current session.
        dao = buildDao();
    }

    public abstract AbstractDao buildDao();

    /**
     * Drops the entities the DAO keeps in its identity scope, so the next query reads the table.
     */
    public void clearDaoCache() {
        dao.detachAll();
    }

    public long insert(Object entity) {
        return dao.insert(entity);
    }
}
