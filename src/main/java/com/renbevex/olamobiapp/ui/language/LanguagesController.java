/*
 * Singleton that holds the server's language list and the user's language code. Its constructor
 * registers it on the Otto bus so onLanguagesReceived receives LanguagesContainer events.
 * getLanguagesContainer returns null and sends a request until that event arrives; the handler
 * then stores the container and reposts it as LanguagesReceivedCallback. The code is cached both
 * in memory and in shared preferences.
 */
package com.renbevex.olamobiapp.ui.language;

import android.text.TextUtils;

import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.languages.Language;
import com.renbevex.olamobiapp.model.languages.LanguagesContainer;
import com.renbevex.olamobiapp.requests.commands.translations.GetLanguagesCommand;
import com.renbevex.olamobiapp.utils.SharedPreferencesUtils;
import com.renbevex.olamobiapp.utils.controllers.ServerCommunicationController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;
import com.squareup.otto.Subscribe;

import java.util.Locale;

public class LanguagesController {
	private static final String LANGUAGE_CODE = "language_code";
	private static LanguagesController instance = new LanguagesController();

	private LanguagesContainer languagesContainer;
	private String languageCode;

	private LanguagesController() {
		BusProvider.getInstance().register(this);
	}

	public static LanguagesController instance() {
		return instance;
	}

	public LanguagesContainer getLanguagesContainer() {
		if (languagesContainer == null) {
			// A request goes out on every call while nothing is stored, and the caller gets null
			// until the bus delivers the response.
			ServerCommunicationController.instance().sendRequestCommand(new GetLanguagesCommand());
		}
		return languagesContainer;
	}

	@Subscribe
	public void onLanguagesReceived(LanguagesContainer lang) {
		// Marks as selected only the language whose code matches the loaded translations'
		// language, ignoring case. If that code is empty, the selection flags are left as they
		// came from the server.
		String code = TranslationsController.instance().getTranslations()
				.getLanguage();

		if (!TextUtils.isEmpty(code)) {
			for (Language language : lang.getLanguages()) {
				if (language.getCode().equalsIgnoreCase(code)) {
					language.setSelected(true);
				} else {
					language.setSelected(false);
				}
			}
		}

		languagesContainer = lang;
		// The container is stored before posting, so subscribers that call getLanguagesContainer
		// during the post already get a non-null result.
		BusProvider.getInstance().post(new LanguagesReceivedCallback(languagesContainer));
	}

	public void saveLanguage(String languageCode) {
		this.languageCode = languageCode;
		SharedPreferencesUtils.putString(LANGUAGE_CODE, languageCode);
	}

	public String getLanguageCode() {
		if (TextUtils.isEmpty(this.languageCode)) {
			// The lookup order is memory, then preferences (default ""), then the device locale,
			// for example "en". A saved empty code falls through to the locale.
			this.languageCode = SharedPreferencesUtils.getString(LANGUAGE_CODE, "");
			if (TextUtils.isEmpty(this.languageCode)) {
				this.languageCode = Locale.getDefault().getLanguage();
			}
		}
		return languageCode;
	}
}
