/*
 * Shows a two-button confirmation alert whose title, message and button labels come from
 * TranslationsController. The labels are looked up once, in the constructor, and each show call
 * builds and displays a fresh AlertDialog from them. The positive button calls the subclass's
 * onConfirm, and the negative button only closes the dialog. A subclass supplies the confirm
 * action.
 */
package com.renbevex.olamobiapp.ui.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

public abstract class ExitAppConfirmDialog implements StringsIds {
	
	private final Context context;
	
	private String title;
	private String message;
	private String positiveButton;
	private String negativeButton;

	/**
	 * The strings are captured here, so a translation change after construction is not reflected
	 * by later show calls on the same instance.
	 */
	public ExitAppConfirmDialog(Context context) {
        TranslationsController tc = TranslationsController.instance();
		
		this.context = context;
		
		title = tc.getString(EXIT_APP_TITLE_DIALOG);
		message = tc.getString(CONFIRMATION_EXIT_APP_MESSAGES_DIALOG);
		positiveButton = tc.getString(BTN_CONFIRMATION_YES);
		negativeButton = tc.getString(BTN_CONFIRMATION_NO);
	}
	
	public void show() {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setTitle(title);
		ad.setMessage(message);
		ad.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onConfirm();
            }
        });
		// The listener is a no-op because an AlertDialog closes itself after a button click, so a
		// negative click has no further effect.
		ad.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Do nothing, just close the dialog */
            }
        });
		ad.show();
	}
	
	/**
	 * Called only from the positive button's click listener in show.
	 */
	protected abstract void onConfirm();

}
