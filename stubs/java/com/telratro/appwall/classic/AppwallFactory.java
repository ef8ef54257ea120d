// Stand-in for the telratro ad SDK's AppwallFactory, written from PaginationItemsDetailsFragment.showAppWall.
package com.telratro.appwall.classic;

import android.content.Context;

/**
 * Creates the app wall for a placement; the stand-in's walls are all alike.
 */
public class AppwallFactory {

    public static AppWall createAppwall(Context context, String placementName) {
        return new AppWall();
    }
}
