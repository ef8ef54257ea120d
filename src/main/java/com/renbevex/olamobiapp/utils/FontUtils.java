/*
 * Applies typefaces to TextViews through Calligraphy, resolving each font path from the app assets
 * with the application context held by the controller. Each method sets one fixed font file; only
 * the icon variant takes several views.
 */
package com.renbevex.olamobiapp.utils;

import android.widget.TextView;

import com.renbevex.olamobiapp.CommonApplicationController;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Centralize method to handle font family
 * 
 */
public class FontUtils{

    public static void setMainFont(TextView textView){
        CalligraphyUtils.applyFontToTextView(CommonApplicationController.instance().getApplicationContext(), textView,
                "fonts/brandon_reg.ttf");
    }

    public static void setMainFontMed(TextView textView){
        CalligraphyUtils.applyFontToTextView(CommonApplicationController.instance().getApplicationContext(), textView,
                "fonts/brandon_med.ttf");
    }

    public static void setMainFontLight(TextView textView){
        // This weight loads an OpenType file, unlike the other TrueType ones.
        CalligraphyUtils.applyFontToTextView(CommonApplicationController.instance().getApplicationContext(), textView,
                "fonts/brandon_light.otf");
    }

    /**
     * The varargs loop applies the icon font to every view passed; calling it with no views does
     * nothing.
     */
    public static void setIconFont(TextView... textView){
        for (TextView t : textView){
            CalligraphyUtils.applyFontToTextView(CommonApplicationController.instance().getApplicationContext(), t,
                    "fonts/IconsOlaMobi.ttf");
        }
    }

    public static void setRobotoFont(TextView textView){
        CalligraphyUtils.applyFontToTextView(CommonApplicationController.instance().getApplicationContext(), textView,
                "fonts/Roboto-Bold.ttf");
    }

}
