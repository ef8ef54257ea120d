package com.renbevex.olamobiapp.db.utils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.renbevex.olamobiapp.CommonApplicationController;

/**
 * Singleton class that holds the database helper instance.
 * 
 */
public class DBController {

    /** Instance of the DBController */
    private static DBController instance = new DBController();

    /** Holds the database helper instance */
    private DatabaseHelper databaseHelper;

    /**
     * Constructs the controller object
     */
    private DBController() {
        // Runs once, during class initialisation on first access to DBController, so
        // CommonApplicationController.instance() must already be usable then. The helper gets the
        // application context, through the manager that releaseDBHelper gives it back to.
        CommonApplicationController app = CommonApplicationController.instance();
        databaseHelper = OpenHelperManager.getHelper(app.getApplicationContext(), DatabaseHelper.class);
    }

    /**
     * Returns the singleton instance of the controller object
     * 
     * @return Reference of the controller object
     */
    public static DBController getInstance() {
        return instance;
    }

    /**
     * Returns the instance of the database helper class.
     * 
     * @return Reference of the database helper
     */
    public DatabaseHelper getDbHelper() {
        return databaseHelper;
    }

    /**
     * Releases the database helper instance
     */
    public void releaseDBHelper() {
        // The field is nulled afterwards, so a second call does nothing and getDbHelper returns
        // null from then on, because nothing in this class creates another helper.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

}
