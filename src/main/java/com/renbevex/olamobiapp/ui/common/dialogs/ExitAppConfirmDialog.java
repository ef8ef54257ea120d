package com.renbevex.olamobiapp.ui.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

/**
 * Two-button confirmation. Subclasses implement onConfirm, which runs only on the positive button;
 * the negative button just closes the dialog.
 */
public abstract class ExitAppConfirmDialog implements StringsIds {
	
	private final Context context;
	
	private String title;
	private String message;
	private String btn1String;
	private String btn2String;

	/**
	 * Texts are looked up once here and kept, so show() reuses them and ignores later translation
	 * changes.
	 */
	public ExitAppConfirmDialog(Context context) {
        TranslationsController tc = TranslationsController.instance();
		
		this.context = context;
		
		title = tc.getString("exit_app_title");
		message = tc.getString("confirmation_exit_app");
		btn1String = tc.getString("btn_confirmation_yes");
		btn2String = tc.getString("btn_confirmation_no");
	}
	
	public void show() {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setTitle(title);
		ad.setMessage(message);
		ad.setPositiveButton(btn1String, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onConfirm();
            }
        });
		ad.setNegativeButton(btn2String, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Do nothing, just close the dialog */
            }
        });
		ad.show();
	}
	
	/**
	 * Runs on the dialog's click callback, after the user taps the positive button.
	 */
	protected abstract void onConfirm();

}
