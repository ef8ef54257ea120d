// Stand-in for the telratro ad SDK's classic AppWall, written from AppwallFactory's caller and AppWallUnity.
package com.telratro.appwall.classic;

import android.app.Activity;

import com.telratro.appwall.event.TelratroLifecycle;

/**
 * An app wall. The stand-in shows no ads: {@link #start()} only reports the
 * wall's creation to its lifecycle listener, if there is one.
 */
public class AppWall {

    private TelratroLifecycle lifecycle;

    public static void start(Activity activity, String placementId, TelratroLifecycle lifecycle) {
        AppwallFactory.createAppwall(activity, placementId).setLifecycle(lifecycle).start();
    }

    public AppWall setLifecycle(TelratroLifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }

    public void start() {
        if (lifecycle != null) {
            lifecycle.onLifecycleEvent(new TelratroLifecycle.Event(TelratroLifecycle.EnumLifecycle.CREATE));
        }
    }
}
