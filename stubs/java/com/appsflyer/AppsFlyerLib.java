// Stand-in for the static AppsFlyerLib API (install and event analytics), written from its callers:
// it uploads nothing.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The analytics calls the app makes. Events are not sent anywhere; the install id is a random id
 * kept in the app's preferences, so it stays the same for the install.
 */
public class AppsFlyerLib {

    private static final String PREFS = "appsflyer";
    private static final String UID_KEY = "uid";

    private AppsFlyerLib() {
    }

    public static void setUseHTTPFalback(boolean useHttpFallback) {
    }

    public static String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(UID_KEY, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString(UID_KEY, uid).apply();
        }
        return uid;
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
    }
}
