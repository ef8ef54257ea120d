package com.renbevex.olamobiapp.model.pagesconfigurations;

import android.support.v4.app.FragmentManager;

/**
 * Page type that shows its content as a dialog.
 */
public interface DialogPage {
    /**
     * Shows the dialog for this type of page using the given fragment manager.
     */
    void showDialog(FragmentManager fragmentManager);
}
