package com.renbevex.olamobiapp.model.languages;

import com.renbevex.olamobiapp.model.common.Model;

/**
 * A language the app offers. The server sends code and name; the app marks the current one.
 */
public class Language extends Model {

	private String code;
	private String name;
	private boolean selected = false;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
