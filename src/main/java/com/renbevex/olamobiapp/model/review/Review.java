package com.renbevex.olamobiapp.model.review;

import com.renbevex.olamobiapp.model.common.Model;

/**
 * One part of an item's review: a paragraph, a heading, the gallery or an image.
 */
public class Review extends Model {

	public static final String TYPE_TEXT = "text";
	public static final String TYPE_H3 = "h3";
	public static final String TYPE_GALLERY = "gallery";

	private String type = "";
	private String content = "";

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}
}
