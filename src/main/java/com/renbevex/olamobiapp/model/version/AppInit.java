package com.renbevex.olamobiapp.model.version;

import com.renbevex.olamobiapp.model.common.RequestEntity;

/**
 * Reply to init.php: the session token, the effective language and the current version of each
 * data set the app keeps in its database.
 */
public class AppInit extends RequestEntity {

	private String token;
	private String language = "";
	/**
	 * Versions of the translations, categories and extra pages data sets.
	 */
	private int translations;
	private int categories;
	private int pages;

	public String getToken() {
		return token;
	}

	public String getLanguage() {
		return language;
	}

	public int getTranslations() {
		return translations;
	}

	public int getCategories() {
		return categories;
	}

	public int getPages() {
		return pages;
	}
}
