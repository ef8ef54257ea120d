// Stand-in for Crashlytics (crash reporting), written from CommonApplicationController: it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash reporting kit.
 */
public class Crashlytics extends Kit {
}
