/*
 * Application subclass that sets up the app's libraries when the process starts. It exposes itself
 * as a static singleton, with helpers for network state, orientation and two per-process flags.
 * attachBaseContext installs MultiDex before anything else runs. onCreate then stores the instance
 * and starts translations, crash reporting, fonts, image loading, optional AppsFlyer and the
 * rating prompts. Last, it clears the cache when the stored version code is older.
 */
package com.renbevex.olamobiapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.db.utils.DBController;
import com.renbevex.olamobiapp.ui.common.util.AppRaterLauncher;
import com.renbevex.olamobiapp.ui.common.util.FacebookLikeLauncher;
import com.renbevex.olamobiapp.utils.CacheUtils;
import com.renbevex.olamobiapp.utils.SharedPreferencesUtils;
import com.renbevex.olamobiapp.utils.controllers.AppsFlyerController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import io.fabric.sdk.android.Fabric;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class CommonApplicationController extends Application {

	/**
	 * Assigned at the start of onCreate; until then instance() returns null.
	 */
	private static CommonApplicationController instance = null;
	
	private final static String VERSION_CODE = "VERSION_CODE";
	/**
	 * Both flags live only in memory and go back to false whenever the process restarts.
	 */
	private boolean isSkipTutorialThisTime = false;
	private boolean isShowedAppWall = false; 
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Before any class of a secondary dex is used.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		// Set before anything else in onCreate, so startup code that calls instance(), such as
		// SettingsController, gets a non-null value.
		instance = this;
		// Initialize translations controller early
		TranslationsController.instance();
		
        super.onCreate();
        
        // Init Crashlytics
        Fabric.with(this, new Crashlytics());
        
       	CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
		.setDefaultFontPath("fonts/brandon_reg.ttf")
		.setFontAttrId(R.attr.fontPath)
		.build()
	);
       	
        Fresco.initialize(this.getApplicationContext());
        //Manage Apps flyer
        manageAppsFlyer();
        AppRaterLauncher.instance().initRater(getApplicationContext());
        FacebookLikeLauncher.instance().initRater(getApplicationContext());

        cleanCacheForOlderVersions();
    }
    
    private void cleanCacheForOlderVersions() {
        // The version code is fixed here in code. A stored value of 0 (first run) or 14 clears the
        // cache and stores 15. A stored value of 15 or more leaves the cache untouched.
        int versionCode = 15;
        final int oldVersionCode = SharedPreferencesUtils.getInt(VERSION_CODE, 0);
        if (oldVersionCode == 0 || oldVersionCode < versionCode) {
            CacheUtils.getInstance().clear();
            SharedPreferencesUtils.putInt(VERSION_CODE, versionCode);
        }
    }

    private void enableStrictMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
               .detectAll()
               .penaltyLog()
               .penaltyDeath()
               .build());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
	 * Check if device is connected to the internet
	 * 
	 * @return TRUE if device is currently connected to network
	 */
    public boolean isNetworkAvailable () {
    	// getActiveNetworkInfo returns null when no network is active, which the null check below
    	// turns into false.
    	ConnectivityManager connectivityManager 
        = (ConnectivityManager) getApplicationContext()
        	.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    private void manageAppsFlyer() {
    	// A boolean resource switches AppsFlyer on or off per build, with no code change.
    	if(getResources().getBoolean(R.bool.appsflyer)) {
    		//Init apps flyer
    		AppsFlyerController.instance().initAppsFlyerController();		 
		    	AppsFlyerLib.setUseHTTPFalback(true);
    	}
    }
    
    @Override
    public void onTerminate() {
        super.onTerminate();
        DBController.getInstance().releaseDBHelper();
    }
    
    public int getOrientation() {
    	// Returns one of the Configuration.ORIENTATION_* constants.
    	return this.getResources().getConfiguration().orientation;
    }
    
    /**
     * isLandscape and isPortrait can both be false when the configuration reports another value,
     * such as undefined.
     */
    public boolean isLandscape() {
    	return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
    
    public boolean isPortrait() {
    	return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    
    public void setSkipTutorialThisTime(boolean isSkipTutorialThisTime) {
    	this.isSkipTutorialThisTime = isSkipTutorialThisTime;
    }
    
    public boolean isSkipTutorialThisTime() {
    	return isSkipTutorialThisTime;
    }
    
    public static CommonApplicationController instance() {
    	return instance;
    }

	public boolean isShowedAppWall() {
		return isShowedAppWall;
	}

	public void setShowedAppWall(boolean isShowedAppWall) {
		this.isShowedAppWall = isShowedAppWall;
	}
}
