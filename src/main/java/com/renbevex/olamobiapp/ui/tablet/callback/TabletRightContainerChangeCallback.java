package com.renbevex.olamobiapp.ui.tablet.callback;

/**
 * Makes the tablet's right pane the visible one in portrait. Holds no state.
 */
public class TabletRightContainerChangeCallback {
}
