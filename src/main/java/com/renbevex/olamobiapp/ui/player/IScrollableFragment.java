/*
 * Declares a pair of calls for turning an implementer's scrolling on or off.
 */
package com.renbevex.olamobiapp.ui.player;

public interface IScrollableFragment {
    public void enableScrolling();
    public void disableScrolling();
}
