package com.renbevex.olamobiapp.model.items;

import com.renbevex.olamobiapp.model.common.Model;

/**
 * An image of an item: its URL and its size in pixels.
 */
public class Thumbnail extends Model {

	private String url = "";
	private int width;
	private int height;

	public Thumbnail() {
	}

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
