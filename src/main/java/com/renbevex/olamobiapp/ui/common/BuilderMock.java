/*
 * Holds mutable static theme settings: two theme names and six colours that are parsed once, when
 * the class loads, into Android colour ints.
 */
package com.renbevex.olamobiapp.ui.common;

import android.graphics.Color;

public class BuilderMock {

	public static String itemsThemeName = "default";
	public static String itemDetailsThemeName = "default";
	/**
	 * Color.parseColor turns a #RRGGBB string into an int with full alpha and throws
	 * IllegalArgumentException for a malformed string.
	 */
	public static int themeColor = Color.parseColor("#f42503");
	public static int themeColorUnselect = Color.parseColor("#000000");
	public static int themeFilterColorUnselect = Color.parseColor("#acacac");
	public static int themeFilterColorSelected = Color.parseColor("#5a5a5a");
	public static int themeLabelColor = Color.parseColor("#000000");
	public static int themeBGColor = Color.parseColor("#ffffff");

}
