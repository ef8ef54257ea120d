package com.renbevex.olamobiapp.model.languages;

import com.renbevex.olamobiapp.model.common.Model;

/**
 * One translated text and the key the code asks for it by.
 */
public class Label extends Model {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
