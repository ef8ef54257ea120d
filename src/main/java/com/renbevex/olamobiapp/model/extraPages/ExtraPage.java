package com.renbevex.olamobiapp.model.extraPages;

import com.renbevex.olamobiapp.model.common.Model;

/**
 * An info page (privacy policy, terms, about us...). The key is one of ExtraPagesKeys; the
 * description is HTML.
 */
public class ExtraPage extends Model {

	private String key;
	private String title = "";
	private String description = "";

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
