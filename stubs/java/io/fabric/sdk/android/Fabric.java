// Stand-in for Fabric (crash reporting set-up), written from CommonApplicationController: it reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the given kits; the stand-in's kits do nothing.
 */
public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
