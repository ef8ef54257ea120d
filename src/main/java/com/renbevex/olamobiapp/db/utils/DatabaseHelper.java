/*
 * Creates and opens the local SQLite database through ORMLite and hands out one cached DAO per
 * model table. The constructor passes a raw resource, so ORMLite takes the table configurations
 * from it. onCreate builds all seven tables, and onUpgrade drops each one, losing its rows, then
 * calls onCreate to rebuild them empty. Each DAO getter builds its DAO on the first call and
 * returns that same object afterwards. The matching setters replace the cached object, and close
 * resets only the pages-settings one.
 */
package com.renbevex.olamobiapp.db.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.db.model.CacheDbModel;
import com.renbevex.olamobiapp.db.model.CategoriesDbModel;
import com.renbevex.olamobiapp.db.model.ExtraPagesDbModel;
import com.renbevex.olamobiapp.db.model.FavoritesDbModel;
import com.renbevex.olamobiapp.db.model.OpenProductsPerPeriod;
import com.renbevex.olamobiapp.db.model.PagesSettings;
import com.renbevex.olamobiapp.db.model.TranslationsDbModel;

import java.sql.SQLException;

/**
 * Class that initializes, updates, deletes, and maintains the local database
 * and provides the interface for accessing the data.
 * 
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /** Name of the only local database file */
    private static final String DATABASE_NAME = "StarEditionMobileAppTool.db";

    /** Current version of the database */
    private static final int DATABASE_VERSION = 1;

    /** Pages Settings  DB accessor */
    private RuntimeExceptionDao<PagesSettings, Integer> pagesSettingsDao = null;
   
    /** Open Products per period DB accessor */
    private RuntimeExceptionDao<OpenProductsPerPeriod, Integer> openProductsPerPeriodDao = null;
    
    /** Categories DB accessor */
    private RuntimeExceptionDao<CategoriesDbModel, Integer> categoriesDao = null;      
    
    /** Favorites DB accessor */
    private RuntimeExceptionDao<FavoritesDbModel, Integer> favoritesDao = null;  
    
    /** Translations DB accessor */
    private RuntimeExceptionDao<TranslationsDbModel, Integer> translationsDao = null;   
    
    /** Extra Pages DB accessor */
    private RuntimeExceptionDao<ExtraPagesDbModel, Integer> extraPagesDao = null;  
    
    /** Cache DB accessor */
    private RuntimeExceptionDao<CacheDbModel, Integer> cacheDao = null;     

    /**
     * Creates a new database helper
     * 
     * @param context
     *            Application context
     */
    public DatabaseHelper(Context context) {
        // The null cursor factory selects SQLite's default cursors. SQLite compares
        // DATABASE_VERSION with the version stored in the file to decide whether onUpgrade runs,
        // so raising the constant wipes every table.
        super(context, DATABASE_NAME, null, DATABASE_VERSION,
                R.raw.ormlite_config);
    }

    /**
     * Runs once, when the database file is first created. The seven tables are created in a fixed
     * order.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase,
        ConnectionSource connectionSource) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource, PagesSettings.class);
            TableUtils.createTable(connectionSource, OpenProductsPerPeriod.class);
            TableUtils.createTable(connectionSource, CategoriesDbModel.class);
            TableUtils.createTable(connectionSource, FavoritesDbModel.class);
            TableUtils.createTable(connectionSource, TranslationsDbModel.class);
            TableUtils.createTable(connectionSource, ExtraPagesDbModel.class);
            TableUtils.createTable(connectionSource, CacheDbModel.class);            
        } catch (SQLException e) {
            // The override cannot declare SQLException, so a failed creation is logged and
            // rethrown unchecked. Opening the database then fails instead of going on with tables
            // missing.
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs when the stored version is lower than DATABASE_VERSION, for example when the file holds
     * 1 and the constant is raised to 2.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource,
        int oldVersion, int newVersion) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            // The true flag makes ORMLite ignore drop errors, so a table that is already gone does
            // not stop the others from being dropped.
            TableUtils.dropTable(connectionSource, PagesSettings.class, true);
            TableUtils.dropTable(connectionSource, OpenProductsPerPeriod.class, true);
            TableUtils.dropTable(connectionSource, CategoriesDbModel.class, true);
            TableUtils.dropTable(connectionSource, FavoritesDbModel.class, true);
            TableUtils.dropTable(connectionSource, TranslationsDbModel.class, true);
            TableUtils.dropTable(connectionSource, ExtraPagesDbModel.class, true);
            TableUtils.dropTable(connectionSource, CacheDbModel.class, true);   
            // Recreates every table empty under the current schema. Favorites, translations, cache
            // and every other stored row are gone after an upgrade.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            // As in onCreate, the failure is logged and rethrown unchecked, so the upgrade stops
            // here.
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Provides access to the Pages Settings data object.
     * 
     * @return Reference to the Pages Settings data object.
     */
    public RuntimeExceptionDao<PagesSettings, Integer> getPagesSettingsDao() {
        // The first call builds the DAO. Later calls return the same object until close sets the
        // field back to null.
        if (pagesSettingsDao == null) {
            pagesSettingsDao = getRuntimeExceptionDao(PagesSettings.class);
        }
        return pagesSettingsDao;
    }
    
    /**
     * Closes the database and clears the Pages Settings data object handle.
     */
    @Override
    public void close() {
        // The database is closed before the field is cleared, so the next getPagesSettingsDao call
        // builds a new DAO. The other DAO fields keep their old objects.
        super.close();
        pagesSettingsDao = null;
    }

    /**
     * @return the openProductsPerPeriodDao
     */
    public RuntimeExceptionDao<OpenProductsPerPeriod, Integer> getOpenProductsPerPeriodDao() {
        // Built lazily on the first call, then reused. A value put in through the setter is
        // returned as is.
        if (openProductsPerPeriodDao == null) {
            openProductsPerPeriodDao = getRuntimeExceptionDao(OpenProductsPerPeriod.class);
        }
        return openProductsPerPeriodDao;
    }

    /**
     * @param openProductsPerPeriodDao the openProductsPerPeriodDao to set
     */
    public void setOpenProductsPerPeriodDao(
        RuntimeExceptionDao<OpenProductsPerPeriod, Integer> openProductsPerPeriodDao) {
        // Replaces the cached DAO. Passing null makes the next getter call build a new one.
        this.openProductsPerPeriodDao = openProductsPerPeriodDao;
    }

    /**
     * @return the categoriesDao
     */
    public RuntimeExceptionDao<CategoriesDbModel, Integer> getCategoriesDao() {
        // Built on the first call and reused. The setter can replace it.
        if (categoriesDao == null) {
            categoriesDao = getRuntimeExceptionDao(CategoriesDbModel.class);
        }        
        return categoriesDao;
    }

    /**
     * @return the translationsDao
     */
    public RuntimeExceptionDao<TranslationsDbModel, Integer> getTranslationsDao() {
        // Built on the first call and reused. This DAO has no setter, so only its getter ever
        // fills the field.
        if (translationsDao == null) {
            translationsDao = getRuntimeExceptionDao(TranslationsDbModel.class);
        }        
        return translationsDao;
    }
    
    /**
     * @param categoriesDao the categoriesDao to set
     */
    public void setCategoriesDao(
        RuntimeExceptionDao<CategoriesDbModel, Integer> categoriesDao) {
        // Replaces the cached DAO. Null makes getCategoriesDao build a new one.
        this.categoriesDao = categoriesDao;
    }    
    
    /**
     * @return the favoritesDao
     */
    public RuntimeExceptionDao<FavoritesDbModel, Integer> getFavoritesDao() {
        // Built on the first call and reused until the setter replaces it.
        if (favoritesDao == null) {
            favoritesDao = getRuntimeExceptionDao(FavoritesDbModel.class);
        }        
        return favoritesDao;
    }
    
    /**
     * @param favoritesDao the favoritesDao to set
     */
    public void setFavoritesDao(
        RuntimeExceptionDao<FavoritesDbModel, Integer> favoritesDao) {
        // Replaces the cached DAO. Null makes getFavoritesDao build a new one.
        this.favoritesDao = favoritesDao;
    }      

    /**
     * @return the extraPagesDao
     */
    public RuntimeExceptionDao<ExtraPagesDbModel, Integer> getExtraPagesDao() {
        // Built on the first call and reused until the setter replaces it.
        if (extraPagesDao == null) {
            extraPagesDao = getRuntimeExceptionDao(ExtraPagesDbModel.class);
        }        
        return extraPagesDao;
    }

    /**
     * @param extraPagesDao the extraPagesDao to set
     */
    public void setExtraPagesDao(
        RuntimeExceptionDao<ExtraPagesDbModel, Integer> extraPagesDao) {
        // Replaces the cached DAO. Null makes getExtraPagesDao build a new one.
        this.extraPagesDao = extraPagesDao;
    } 

    /**
     * @return the cacheDao
     */
    public RuntimeExceptionDao<CacheDbModel, Integer> getCacheDao() {
        // Built on the first call and reused. This DAO is kept across close, like every DAO except
        // the pages-settings one.
        if (cacheDao == null) {
            cacheDao = getRuntimeExceptionDao(CacheDbModel.class);
        }        
        return cacheDao;
    }

    /**
     * @param cacheDao the cacheDao to set
     */
    public void setCacheDao(
        RuntimeExceptionDao<CacheDbModel, Integer> cacheDao) {
        // Replaces the cached DAO. Null makes getCacheDao build a new one on its next call.
        this.cacheDao = cacheDao;
    }
    
    
}
