/*
 * Reads the current orientation from the controller's resources at each call, so results follow
 * rotation; both methods return false when the configuration reports neither portrait nor
 * landscape.
 */
package com.renbevex.olamobiapp.utils;

import android.content.res.Configuration;

import com.renbevex.olamobiapp.CommonApplicationController;

/**
 * Class to check the device orientation
 * 
 */
public class OrientationUtil{

    public static boolean isLandscape(){
        return CommonApplicationController.instance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(){
        return CommonApplicationController.instance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
