// Stand-in for Fabric's Kit, the base type of Crashlytics.
package io.fabric.sdk.android;

/**
 * A service that {@link Fabric#with} starts.
 */
public abstract class Kit {
}
