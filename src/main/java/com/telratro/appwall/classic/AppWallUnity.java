/*
 * Static entry point that starts the app wall for a placement, passing null as the third argument.
 */
package com.telratro.appwall.classic;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

public class AppWallUnity extends AppCompatActivity {

    public static void startAppWall(Activity activity, String placementId) {
        AppWall.start(activity, placementId, null);
    }

}
