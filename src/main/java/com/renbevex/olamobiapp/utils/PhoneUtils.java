/*
 * Gathers device queries used across the app: foreground and screen state, dp and pixel
 * conversion, API level, screen size and density, and tablet or orientation flags. Conversions use
 * the system resources' density, while size queries fill DisplayMetrics from the default display
 * through the window service. Density and diagonal size are computed once and kept in static
 * fields, where zero means not yet measured.
 */
package com.renbevex.olamobiapp.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;

import java.util.List;

/**
 * Class with miscellaneous methods and constants values about device we are using.
 */
public class PhoneUtils{

    /**
     * Reports background when another package owns the most recent running task, or, failing that,
     * when the screen is off; with our app on top and the screen on, it returns false.
     */
    public static boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // An empty task list skips the package check and leaves only the screen test.
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = powerManager.isScreenOn();

        return !isScreenOn;
    }

    /**
     * Convert given dp value to pixel unity
     * 
     * @param dp
     *            Value to convert
     * @return pixel value for given dp value
     */
    public static int dpToPx(int dp){
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // The cast truncates: at density 1.5, 5 dp gives 7.5, returned as 7.
        return (int) (dp * scale);
    }

    /**
     * Convert given pixel value to dp unity
     * 
     * @param px
     *            Value to convert
     * @return dp value for given px value
     */
    public static int pxToDp(int px){
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // This truncates too: 100 px at density 1.5 is 66.7, returned as 66.
        return (int) (px / scale);
    }

    /**
     * Method to tell us if we have at least the version passed as parameter
     * 
     * @param apiVersion
     *            Build version of API
     * @return true if we have at least the given API version. False otherwise.
     */
    public static boolean isVersionAfter(int apiVersion){
        // The test is inclusive, so the running level itself counts as after.
        return android.os.Build.VERSION.SDK_INT >= apiVersion;
    }

    public static float getScreenHeightDp(){
        DisplayMetrics displaymetrics = CommonApplicationController.instance().getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) CommonApplicationController.instance().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // Example: 1920 pixels at density 3 is 640 dp.
        return displaymetrics.heightPixels / displaymetrics.density;
    }

    public static float getScreenHeight(){
        DisplayMetrics displaymetrics = CommonApplicationController.instance().getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) CommonApplicationController.instance().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    public static float getScreenContentHeight(){
        // 48 dp in pixels: at density 2, 96, so a 1920-pixel screen gives 1824.
        return getScreenHeight() - dpToPx(48);
    }

    public static float getScreenDensity(){
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getScreenWidthDp(){
        DisplayMetrics displaymetrics = CommonApplicationController.instance().getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) CommonApplicationController.instance().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // Example: 1080 pixels at density 3 is 360 dp.
        return displaymetrics.widthPixels / displaymetrics.density;
    }

    public static float getScreenWidth(){
        DisplayMetrics displaymetrics = CommonApplicationController.instance().getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) CommonApplicationController.instance().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    public static boolean isTablet(){
        // The value comes from a boolean resource, so it follows whatever resource qualifiers
        // select that value.
        return CommonApplicationController.instance().getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isLandscape(){
        // Orientation here defers to the controller, unlike OrientationUtil, which reads the
        // configuration itself.
        return CommonApplicationController.instance().isLandscape();
    }

    public static boolean isPortrait(){
        return CommonApplicationController.instance().isPortrait();
    }


    public static String getDevice(){
        return PhoneUtils.isTablet() ? "tablet" : "phone";
    }

    /**
     * Zero marks the density as not yet read; the first getDeviceModel call fills it.
     */
    private static float deviceDensity = 0;

    public static String getDeviceModel(){

        if (deviceDensity == 0){
            DisplayMetrics displaymetrics = CommonApplicationController.instance().getResources()
                    .getDisplayMetrics();
            WindowManager wm = (WindowManager) CommonApplicationController.instance().getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displaymetrics);

            deviceDensity = displaymetrics.density;
        }


        // Returned as the density's text, such as "3.0".
        return deviceDensity + "";
    }

    private static double screenInches = 0;

    public static double getScreenInches(){

        // Computed once; later calls return the stored diagonal.
        if (screenInches == 0){
            DisplayMetrics dm = CommonApplicationController.instance().getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) CommonApplicationController.instance().getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // Width and height in inches come from pixels over dots per inch; e.g. 1080 px at 400
            // xdpi is 2.7 and 1920 px at 400 ydpi is 4.8, so the diagonal is sqrt(7.29 + 23.04),
            // about 5.51.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            screenInches = Math.sqrt(x + y);
        }

        return screenInches;
    }
}
