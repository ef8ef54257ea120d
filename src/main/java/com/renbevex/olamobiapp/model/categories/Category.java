package com.renbevex.olamobiapp.model.categories;

import com.renbevex.olamobiapp.model.common.Model;

/**
 * A category of items. Items name their categories by this id.
 */
public class Category extends Model {

	private int id;
	private String title = "";
	/**
	 * Local URI of the category's icon, when one has been stored on the device.
	 */
	private String iconLocalUri;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIconLocalUri() {
		return iconLocalUri;
	}
}
