/*
 * Stores favorites rows through one ORMLite DAO from DBController's helper, reached through
 * instance(). Saves, deletes and id lookups go straight to the DAO, and getFavoritesDbModel reads
 * the first stored row.
 */
package com.renbevex.olamobiapp.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.renbevex.olamobiapp.db.model.FavoritesDbModel;
import com.renbevex.olamobiapp.db.utils.DBController;
import com.renbevex.olamobiapp.utils.AppConstants;

import java.sql.SQLException;
import java.util.List;

public class FavoritesDao {

	private final RuntimeExceptionDao<FavoritesDbModel, Integer> dao;

	private static FavoritesDao instance;

	private FavoritesDao(RuntimeExceptionDao<FavoritesDbModel, Integer> dao) {
		this.dao = dao;
	}

	/**
	 * The wrapper is built once, on first call, and shared afterwards.
	 */
	public static FavoritesDao instance() {
		if (instance == null) {
			final RuntimeExceptionDao<FavoritesDbModel, Integer> dao = DBController.getInstance().getDbHelper().getFavoritesDao();
			instance = new FavoritesDao(dao);
		}
		return instance;
	}

	public void delete(FavoritesDbModel favorites) {
		dao.delete(favorites);
	}

	public void createOrUpdate(FavoritesDbModel favorites) {
		dao.createOrUpdate(favorites);
	}

	/**
	 * Returns null when no row has this id.
	 */
	public FavoritesDbModel getById(int id) {
		return dao.queryForId(id);
	}

	public List<FavoritesDbModel> getAllFavoritesDbModel() {
		return dao.queryForAll();
	}

	/**
	 * Returns the first row of the full list, or null if the table is empty.
	 */
	public FavoritesDbModel getFavoritesDbModel() {
		List<FavoritesDbModel> favorites = getAllFavoritesDbModel();
		return favorites.isEmpty() ? null : favorites.get(0);
	}

	/**
	 * Clears all rows; SQLException is logged rather than passed on.
	 */
	public void deleteAll() {
		DeleteBuilder<FavoritesDbModel, Integer> deleteBuilder = dao.deleteBuilder();
		try {
			deleteBuilder.delete();
		} catch (SQLException e) {
			Log.e(AppConstants.SQL_DEBUG_TAG, "Unable to delete all FavoritesDbModel entries:" + e.getMessage());
		}
	}
}
