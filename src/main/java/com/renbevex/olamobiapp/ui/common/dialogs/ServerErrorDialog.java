/*
 * Shows a one-button server error alert whose text comes from TranslationsController. If a
 * translation is missing, the text falls back to strings bundled in the app resources. The labels
 * are resolved once, in the constructor, and every show call builds a new AlertDialog from them.
 * Pressing the single button calls the subclass's onConfirm.
 */
package com.renbevex.olamobiapp.ui.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

public abstract class ServerErrorDialog implements StringsIds {
	
	private final Context context;
	
	private String title;
	private String message;
	private String button;

	/**
	 * The context serves twice: it reads the fallback resources here, and later it builds the
	 * dialog in show.
	 */
	public ServerErrorDialog(Context context) {
		this.context = context;

        TranslationsController tc = TranslationsController.instance();
		
		title = tc.getString(SERVER_ERROR_TITLE_DIALOG);
		message = tc.getString(SERVER_ERROR_MESSAGE_DIALOG);
		button = tc.getString(BTN_CONFIRMATION_OK);
		
		// fall back to bundled resources when no translation is available
		Resources resources = context.getResources();
		// TextUtils.isEmpty treats null and "" alike. Each of the three fields falls back on its
		// own, so a dialog can mix translated and bundled strings.
		if (TextUtils.isEmpty(title))
            title = resources.getString(R.string.server_error_title);

		if (TextUtils.isEmpty(message))
            message = resources.getString(R.string.server_error_message);

		if (TextUtils.isEmpty(button))
            button = resources.getString(R.string.server_error_btn);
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
	 * Called only from the single button's click listener. It is the subclass's one chance to
	 * react to the error.
	 */
	protected abstract void onConfirm();

}
