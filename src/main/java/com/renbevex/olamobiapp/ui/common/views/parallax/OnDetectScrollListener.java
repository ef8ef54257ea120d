/*
 * Two callbacks reporting whether a watched list scrolled up or down.
 */
package com.renbevex.olamobiapp.ui.common.views.parallax;

public interface OnDetectScrollListener {
    void onUpScrolling();
    void onDownScrolling();
}
