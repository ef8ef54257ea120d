/*
 * Wraps the app's default SharedPreferences, taken from the application context, behind typed
 * static getters and setters. Each put opens a new editor and calls commit, which writes
 * synchronously on the calling thread and whose success flag is dropped. Each get returns the
 * given default when the key is absent.
 */
package com.renbevex.olamobiapp.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renbevex.olamobiapp.CommonApplicationController;

/**
 * Class to centralize use of saved shared preferences
 * 
 */
public class SharedPreferencesUtils{

    public static SharedPreferences getSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(CommonApplicationController.instance()
                .getApplicationContext());
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor(){
        return getSharedPreferences().edit();
    }

    public static void putInt(String key, int value){
        getSharedPreferencesEditor().putInt(key, value).commit();
    }

    public static void putString(String key, String value){
        getSharedPreferencesEditor().putString(key, value).commit();
    }

    public static void putFloat(String key, float value){
        getSharedPreferencesEditor().putFloat(key, value).commit();
    }

    public static float getFloat(String key, float defVal){
        return getSharedPreferences().getFloat(key, defVal);
    }

    public static String getString(String key, String defVal){
        return getSharedPreferences().getString(key, defVal);
    }

    public static void putBoolean(String key, boolean value){
        getSharedPreferencesEditor().putBoolean(key, value).commit();
    }

    /**
     * Returns a Boolean boxed from the primitive read, so it is never null.
     */
    public static Boolean getBoolean(String key, boolean defVal){
        return getSharedPreferences().getBoolean(key, defVal);
    }

    /**
     * Reading a key stored under another type throws ClassCastException instead of returning the
     * default.
     */
    public static int getInt(String key, int defVal){
        return getSharedPreferences().getInt(key, defVal);
    }

}
