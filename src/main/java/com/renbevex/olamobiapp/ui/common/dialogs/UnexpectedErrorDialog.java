/*
 * Shows a one-button unexpected error alert with the title, message and label taken from
 * TranslationsController in the constructor. The strings are used exactly as returned, without the
 * resource fallback that ServerErrorDialog applies. The button calls the subclass's onConfirm.
 */
package com.renbevex.olamobiapp.ui.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

public abstract class UnexpectedErrorDialog implements StringsIds {
	
	private final Context context;
	
	private String title;
	private String message;
	private String button;

	public UnexpectedErrorDialog(Context context) {
        TranslationsController tc = TranslationsController.instance();
		
		this.context = context;
		
		title = tc.getString(UNEXPECTED_ERROR_TITLE_DIALOG);
		message = tc.getString(UNEXPECTED_ERROR_MESSAGE_DIALOG);
		button = tc.getString(BTN_CONFIRMATION_OK);
	}
	
	public void show() {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setTitle(title);
		ad.setMessage(message);
		ad.setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onConfirm();
            }
        });
		ad.show();
	}
	
	/**
	 * Runs when the user presses the only button.
	 */
	protected abstract void onConfirm();

}
