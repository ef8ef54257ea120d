/*
 * Wraps one mutable boolean, isFullScreen. The constructor sets it through setFullScreen, and the
 * accessors read or replace it later.
 */
package com.renbevex.olamobiapp.ui.common.callbacks;

public class OnVideoFullScreenCallback {

    private boolean isFullScreen = false;

    public OnVideoFullScreenCallback(boolean isFullScreen) {
        setFullScreen(isFullScreen);
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

}
