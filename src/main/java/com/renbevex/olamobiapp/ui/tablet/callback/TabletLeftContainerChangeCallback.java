package com.renbevex.olamobiapp.ui.tablet.callback;

/**
 * Makes the tablet's left pane the visible one in portrait. Holds no state.
 */
public class TabletLeftContainerChangeCallback {
}
