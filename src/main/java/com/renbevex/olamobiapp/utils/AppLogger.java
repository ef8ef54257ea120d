package com.renbevex.olamobiapp.utils;

import android.util.Log;

/**
 * Class to handle logging into Logcat
 * 
 */
public class AppLogger{
    /**
     * Stays false, so log() drops every message; set it true to reach Logcat.
     */
    private static boolean IS_DEBUG = false;

    public static void log(String tag, String message){
        if (IS_DEBUG){
            Log.d(tag, message);
        }
    }
}
