package com.renbevex.olamobiapp.ui.tablet.callback;

/**
 * Shows the shadow between the tablet's panes. Holds no state.
 */
public class ShadowLeftSideCallback {
}
