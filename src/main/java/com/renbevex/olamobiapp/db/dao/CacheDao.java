/*
 * Keeps string-keyed cache rows in the cacheKey column through one shared ORMLite
 * RuntimeExceptionDao taken from DBController's database helper. Callers get the wrapper through
 * instance(). Lookups and deletes by key build a where clause on that column, while delete and
 * createOrUpdate pass the row straight to the DAO.
 */
package com.renbevex.olamobiapp.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.renbevex.olamobiapp.db.model.CacheDbModel;
import com.renbevex.olamobiapp.db.utils.DBController;
import com.renbevex.olamobiapp.utils.AppConstants;

import java.sql.SQLException;

/**
 * Key based cache entries.
 */
public class CacheDao {

	private final RuntimeExceptionDao<CacheDbModel, Integer> dao;

	private static CacheDao instance;

	private static final String CACHE_KEY_DB_FIELD = "cacheKey";

	private CacheDao(RuntimeExceptionDao<CacheDbModel, Integer> dao) {
		this.dao = dao;
	}

	/**
	 * Builds the wrapper on the first call and returns the same object afterwards, so
	 * DBController's helper must be ready before that first call.
	 */
	public static CacheDao instance() {
		if (instance == null) {
			final RuntimeExceptionDao<CacheDbModel, Integer> dao = DBController.getInstance().getDbHelper().getCacheDao();
			instance = new CacheDao(dao);
		}
		return instance;
	}

	public void delete(CacheDbModel cacheItem) {
		dao.delete(cacheItem);
	}

	public void createOrUpdate(CacheDbModel cacheItem) {
		dao.createOrUpdate(cacheItem);
	}

	public void deleteAll() {
		DeleteBuilder<CacheDbModel, Integer> deleteBuilder = dao.deleteBuilder();
		try {
			deleteBuilder.delete();
		} catch (SQLException e) {
			Log.e(AppConstants.SQL_DEBUG_TAG, "Unable to delete all CacheDbModel entries:" + e.getMessage());
		}
	}

	/**
	 * Returns the first row whose key equals keyName, or null when none matches or the query
	 * throws SQLException, which is printed rather than rethrown.
	 */
	public CacheDbModel getCache(String keyName) {

		CacheDbModel cacheDbModel = null;
		try {

			QueryBuilder<CacheDbModel, Integer> qb = dao.queryBuilder();
			Where<CacheDbModel, Integer> where = qb.where();
			where.eq(CACHE_KEY_DB_FIELD, keyName);

			cacheDbModel = dao.queryForFirst(qb.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cacheDbModel;
	}

	/**
	 * Loads every row just to test for emptiness, so the cost grows with the table.
	 */
	public boolean haveCache() {
		return !dao.queryForAll().isEmpty();
	}

	/**
	 * Removes every row carrying this key, not only the first one.
	 */
	public void deleteBy(String key) {
		DeleteBuilder<CacheDbModel, Integer> deleteBuilder = dao.deleteBuilder();
		try {
			Where<CacheDbModel, Integer> where = deleteBuilder.where();
			where.eq(CACHE_KEY_DB_FIELD, key);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
