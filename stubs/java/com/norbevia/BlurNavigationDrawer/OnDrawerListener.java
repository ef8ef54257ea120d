// Stand-in for OnDrawerListener of the BlurNavigationDrawer library, written from MainActivity, which implements it.
package com.norbevia.BlurNavigationDrawer;

import android.support.v4.widget.DrawerLayout;

/**
 * Receives the drawer's slide, open, close and state events from a
 * {@link com.norbevia.BlurNavigationDrawer.v7.BlurDrawerLayout}.
 */
public interface OnDrawerListener extends DrawerLayout.DrawerListener {
}
