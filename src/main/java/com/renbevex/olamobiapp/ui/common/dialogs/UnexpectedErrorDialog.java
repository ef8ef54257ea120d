package com.renbevex.olamobiapp.ui.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

/**
 * Single-button error dialog. Subclasses decide in onConfirm what happens after the user
 * acknowledges it.
 */
public abstract class UnexpectedErrorDialog implements StringsIds {
	
	private final Context context;
	
	private String title;
	private String message;
	private String btn1String;

	/**
	 * Texts are fetched once here; no bundled fallback is applied to them.
	 */
	public UnexpectedErrorDialog(Context context) {
        TranslationsController tc = TranslationsController.instance();
		
		this.context = context;
		
		title = tc.getString("unexpected_error_title_dialog");
		message = tc.getString("unexpected_error_message_dialog");
		btn1String = tc.getString("btn_confirmation_ok");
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
		ad.show();
	}
	
	protected abstract void onConfirm();

}
