/*
 * Stores translation rows through one ORMLite DAO from DBController's helper, reached through the
 * lazily built instance(). Callers save, delete, fetch by id, list all rows, or take the first row
 * as the current record.
 */
package com.renbevex.olamobiapp.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.renbevex.olamobiapp.db.model.TranslationsDbModel;
import com.renbevex.olamobiapp.db.utils.DBController;
import com.renbevex.olamobiapp.utils.AppConstants;

import java.sql.SQLException;
import java.util.List;

public class TranslationsDao {

	private final RuntimeExceptionDao<TranslationsDbModel, Integer> dao;

	private static TranslationsDao instance;

	private TranslationsDao(RuntimeExceptionDao<TranslationsDbModel, Integer> dao) {
		this.dao = dao;
	}

	/**
	 * The first call creates the wrapper and later calls reuse it.
	 */
	public static TranslationsDao instance() {
		if (instance == null) {
			final RuntimeExceptionDao<TranslationsDbModel, Integer> dao = DBController.getInstance().getDbHelper().getTranslationsDao();
			instance = new TranslationsDao(dao);
		}
		return instance;
	}

	public void delete(TranslationsDbModel model) {
		dao.delete(model);
	}

	public void createOrUpdate(TranslationsDbModel model) {
		dao.createOrUpdate(model);
	}

	public TranslationsDbModel getById(int id) {
		return dao.queryForId(id);
	}

	public List<TranslationsDbModel> getAllTranslationsDbModel() {
		return dao.queryForAll();
	}

	/**
	 * Returns the first stored row, or null when the table has no rows.
	 */
	public TranslationsDbModel getTranslationsDbModel() {

		List<TranslationsDbModel> model = getAllTranslationsDbModel();
		return model.isEmpty() ? null : model.get(0);
	}

	/**
	 * Removes all rows; a SQLException is logged and swallowed.
	 */
	public void deleteAll() {
		DeleteBuilder<TranslationsDbModel, Integer> deleteBuilder = dao.deleteBuilder();
		try {
			deleteBuilder.delete();
		} catch (SQLException e) {
			Log.e(AppConstants.SQL_DEBUG_TAG, "Unable to delete all TranslationsDbModel entries:" + e.getMessage());
		}
	}
}
