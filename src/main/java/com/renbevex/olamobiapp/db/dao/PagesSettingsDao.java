/*
 * Holds page settings rows behind one ORMLite DAO from DBController's helper, reached through
 * instance(). getSettings treats the table as a single record by returning its first row, while
 * the other methods pass straight to the DAO.
 */
package com.renbevex.olamobiapp.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.renbevex.olamobiapp.db.model.PagesSettings;
import com.renbevex.olamobiapp.db.utils.DBController;
import com.renbevex.olamobiapp.utils.AppConstants;

import java.sql.SQLException;
import java.util.List;

public class PagesSettingsDao {

	private final RuntimeExceptionDao<PagesSettings, Integer> dao;

	private static PagesSettingsDao instance;

	private PagesSettingsDao(RuntimeExceptionDao<PagesSettings, Integer> dao) {
		this.dao = dao;
	}

	/**
	 * The wrapper is built lazily on the first call and reused afterwards.
	 */
	public static PagesSettingsDao instance() {
		if (instance == null) {
			final RuntimeExceptionDao<PagesSettings, Integer> dao = DBController.getInstance().getDbHelper()
					.getPagesSettingsDao();
			instance = new PagesSettingsDao(dao);
		}
		return instance;
	}

	public void delete(PagesSettings pagesSettings) {
		dao.delete(pagesSettings);
	}

	public void createOrUpdate(PagesSettings pagesSettings) {
		dao.createOrUpdate(pagesSettings);
	}

	public PagesSettings getById(int id) {
		return dao.queryForId(id);
	}

	public List<PagesSettings> getAllPagesSettings() {
		return dao.queryForAll();
	}

	/**
	 * Returns null when no settings row has been stored yet.
	 */
	public PagesSettings getSettings() {
		List<PagesSettings> settings = getAllPagesSettings();
		return settings.isEmpty() ? null : settings.get(0);
	}

	/**
	 * Deletes every settings row; SQLException is logged and not rethrown.
	 */
	public void deleteAll() {
		DeleteBuilder<PagesSettings, Integer> deleteBuilder = dao.deleteBuilder();
		try {
			deleteBuilder.delete();
		} catch (SQLException e) {
			Log.e(AppConstants.SQL_DEBUG_TAG, "Unable to delete all PagesSettings entries:" + e.getMessage());
		}
	}
}
