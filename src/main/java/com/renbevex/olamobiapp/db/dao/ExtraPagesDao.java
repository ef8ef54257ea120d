/*
 * Gives access to stored extra-page rows through one ORMLite DAO taken from DBController's helper,
 * reached through the lazily built instance(). Callers can save, delete, list or clear the rows,
 * or take the first row as the single record.
 */
package com.renbevex.olamobiapp.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.renbevex.olamobiapp.db.model.ExtraPagesDbModel;
import com.renbevex.olamobiapp.db.utils.DBController;
import com.renbevex.olamobiapp.utils.AppConstants;

import java.sql.SQLException;
import java.util.List;

public class ExtraPagesDao {

    private final RuntimeExceptionDao<ExtraPagesDbModel, Integer> dao;

    private static ExtraPagesDao instance;

    private ExtraPagesDao(RuntimeExceptionDao<ExtraPagesDbModel, Integer> dao) {
        this.dao = dao;
    }

    /**
     * The first call creates the wrapper; every later call returns it unchanged.
     */
    public static ExtraPagesDao instance() {
        if (instance == null) {
            final RuntimeExceptionDao<ExtraPagesDbModel, Integer> dao = DBController.getInstance().getDbHelper().getExtraPagesDao();
            instance = new ExtraPagesDao(dao);
        }
        return instance;
    }

    public void delete(ExtraPagesDbModel item) {
        dao.delete(item);
    }

    public void createOrUpdate(ExtraPagesDbModel item) {
        dao.createOrUpdate(item);
    }

    public List<ExtraPagesDbModel> getAll() {
        return dao.queryForAll();
    }

    /**
     * Returns the first row from getAll, or null when no rows exist.
     */
    public ExtraPagesDbModel getExtraPages() {

        List<ExtraPagesDbModel> model = getAll();
        return model.isEmpty() ? null : model.get(0);
    }

    /**
     * With no where clause, the builder deletes the whole table; SQLException is only logged.
     */
    public void deleteAll() {
        DeleteBuilder<ExtraPagesDbModel, Integer> deleteBuilder = dao.deleteBuilder();
        try {
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(AppConstants.SQL_DEBUG_TAG, "Unable to delete all ExtraPagesDbModel entries:" + e.getMessage());
        }
    }
}
