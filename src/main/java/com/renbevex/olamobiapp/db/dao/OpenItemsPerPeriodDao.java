/*
 * Reads and writes per-period product rows through one ORMLite DAO from DBController's helper,
 * reached through instance(). Besides id and first-row lookups, getByDate finds a row by calendar
 * day. It turns the given Date into day-only text and compares it with SQLite strftime applied to
 * the Date column, so the time of day is ignored on both sides.
 */
package com.renbevex.olamobiapp.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.renbevex.olamobiapp.db.model.OpenProductsPerPeriod;
import com.renbevex.olamobiapp.db.utils.DBController;
import com.renbevex.olamobiapp.utils.AppConstants;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OpenItemsPerPeriodDao {

	private final RuntimeExceptionDao<OpenProductsPerPeriod, Integer> dao;

	private static OpenItemsPerPeriodDao instance;

	/**
	 * Produces year-month-day text in the device's default time zone, matching the strftime
	 * pattern used in getByDate. The formatter is held by the singleton and reused on every call.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

	private OpenItemsPerPeriodDao(RuntimeExceptionDao<OpenProductsPerPeriod, Integer> dao) {
		this.dao = dao;
	}

	/**
	 * Created on first call, then the same instance is returned.
	 */
	public static OpenItemsPerPeriodDao instance() {
		if (instance == null) {
			final RuntimeExceptionDao<OpenProductsPerPeriod, Integer> dao = DBController.getInstance().getDbHelper()
					.getOpenProductsPerPeriodDao();
			instance = new OpenItemsPerPeriodDao(dao);
		}
		return instance;
	}

	public void delete(OpenProductsPerPeriod openProductsPerPeriod) {
		dao.delete(openProductsPerPeriod);
	}

	public void createOrUpdate(OpenProductsPerPeriod openProductsPerPeriod) {
		dao.createOrUpdate(openProductsPerPeriod);
	}

	public OpenProductsPerPeriod getById(int id) {
		return dao.queryForId(id);
	}

	/**
	 * Returns the first row stored on the same day as myDate, or null when none exists or the
	 * query throws SQLException, which is logged.
	 */
	public OpenProductsPerPeriod getByDate(Date myDate) {

		// compare on the day only (year, month and day), ignoring the time part
		final String day = formatter.format(myDate);

		QueryBuilder<OpenProductsPerPeriod, Integer> qb = dao.queryBuilder();
		// strftime cuts the stored Date down to the same day-only form as day, so a row saved at
		// any time of that day matches.
		qb.where().raw("strftime('%Y-%m-%d',Date) = '" + day + "'");

		try {
			final List<OpenProductsPerPeriod> results = qb.query();

			// Several rows can share a day; only the first returned is used.
			if (results.size() > 0) {
				return results.get(0);
			}
		} catch (SQLException e) {
			Log.e(AppConstants.SQL_DEBUG_TAG, "OpenProductsPerPeriod getByDate error:" + e.getMessage());
		}

		return null;
	}

	public List<OpenProductsPerPeriod> getAll() {
		return dao.queryForAll();
	}

	/**
	 * Returns the first row of all stored rows, or null when the table is empty.
	 */
	public OpenProductsPerPeriod getOpenProductsPerPeriod() {
		List<OpenProductsPerPeriod> periods = getAll();
		return periods.isEmpty() ? null : periods.get(0);
	}

	/**
	 * A delete with no where clause empties the table; failures are logged only.
	 */
	public void deleteAll() {
		DeleteBuilder<OpenProductsPerPeriod, Integer> deleteBuilder = dao.deleteBuilder();
		try {
			deleteBuilder.delete();
		} catch (SQLException e) {
			Log.e(AppConstants.SQL_DEBUG_TAG, "Unable to delete all OpenProductsPerPeriod entries:" + e.getMessage());
		}
	}
}
