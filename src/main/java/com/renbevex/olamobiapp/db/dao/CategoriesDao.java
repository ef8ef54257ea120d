/*
 * Wraps the ORMLite DAO for category rows, which comes from DBController's helper and is shared
 * through the instance() singleton. Reads and writes go straight to the DAO, whose
 * RuntimeExceptionDao form turns SQL errors into runtime exceptions. deleteAll instead catches and
 * logs SQLException.
 */
package com.renbevex.olamobiapp.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.renbevex.olamobiapp.db.model.CategoriesDbModel;
import com.renbevex.olamobiapp.db.utils.DBController;
import com.renbevex.olamobiapp.utils.AppConstants;

import java.sql.SQLException;
import java.util.List;

public class CategoriesDao {

    private final RuntimeExceptionDao<CategoriesDbModel, Integer> dao;

    private static CategoriesDao instance;

    private CategoriesDao(RuntimeExceptionDao<CategoriesDbModel, Integer> dao) {
        this.dao = dao;
    }

    /**
     * Created on the first call from DBController's helper, then reused.
     */
    public static CategoriesDao instance() {
        if (instance == null) {
            final RuntimeExceptionDao<CategoriesDbModel, Integer> dao = DBController.getInstance().getDbHelper().getCategoriesDao();
            instance = new CategoriesDao(dao);
        }
        return instance;
    }

    public void delete(CategoriesDbModel categoriesDbModel) {
        dao.delete(categoriesDbModel);
    }

    public void createOrUpdate(CategoriesDbModel categoriesDbModel) {
        dao.createOrUpdate(categoriesDbModel);
    }

    public CategoriesDbModel getById(int id) {
        return dao.queryForId(id);
    }

    public List<CategoriesDbModel> getAllCategoriesDbModel() {
        return dao.queryForAll();
    }

    /**
     * Treats the table as holding one record: it returns the first row of queryForAll, or null
     * when the table is empty.
     */
    public CategoriesDbModel getCategoriesDbModel() {

        List<CategoriesDbModel> categories = getAllCategoriesDbModel();
        return categories.isEmpty() ? null : categories.get(0);
    }

    /**
     * A DeleteBuilder with no where clause removes every row; a failure is logged and swallowed.
     */
    public void deleteAll() {
        DeleteBuilder<CategoriesDbModel, Integer> deleteBuilder = dao.deleteBuilder();
        try {
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(AppConstants.SQL_DEBUG_TAG, "Unable to delete all CategoriesDbModel entries:" + e.getMessage());
        }
    }
}
