/*
 * Hides the keyboard by setting the window's soft input mode to always hidden, which stays in
 * force for that window. Shows it with an input manager toggle, which hides it instead if it is
 * already showing.
 */
package com.renbevex.olamobiapp.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {

    /** Method to force soft keyboard to be hidden
     *
     * @param activity
     */
    public static void hideSoftKeyboard(final Activity activity){
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void showSoftKeyboard(final Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
