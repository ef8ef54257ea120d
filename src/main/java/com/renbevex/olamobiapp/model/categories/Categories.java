package com.renbevex.olamobiapp.model.categories;

import com.renbevex.olamobiapp.model.common.RequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to get_categories.php: the categories of one language, at one version, in menu order.
 */
public class Categories extends RequestEntity {

	private int version;
	private String language;
	private List<Category> categories = new ArrayList<Category>();

	public int getVersion() {
		return version;
	}

	public String getLanguage() {
		return language;
	}

	public List<Category> getCategories() {
		return categories;
	}
}
