/*
 * Declares one callback, updateUI, that takes no arguments and returns nothing.
 */
package com.renbevex.olamobiapp.ui.pagedetails.utils;

public interface OnSliderListener {
    void updateUI();
}
