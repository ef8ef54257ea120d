/*
 * Turns optional color strings into ARGB ints or hex codes, substituting app resource colors when
 * the input is empty.
 */
package com.renbevex.olamobiapp.ui.common.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;

public class ColorUtils {

	public static int getBgColor(String color) {
		return convertColor(color, CommonApplicationController.instance()
				.getResources().getColor(R.color.app_background));
	}

	public static int getTextColor(String color) {
		return convertColor(color, CommonApplicationController.instance()
				.getResources().getColor(R.color.details_value));
	}

	/**
	 * Null, empty or unparsable input yields defaultColor; "#ff0000" parses to 0xFFFF0000, while
	 * "#ff00" throws inside parseColor and falls back.
	 */
	private static int convertColor(String color, int defaultColor) {
		int parsedColor = defaultColor;
		if (!TextUtils.isEmpty(color)) {
			try {
				parsedColor = Color.parseColor(color);
			} catch (IllegalArgumentException e) {
				// invalid color: keep the default one
			}
		}

		return parsedColor;
	}

	/**
	 * Non-empty input is returned unvalidated; otherwise the resource color's ARGB bits become
	 * hex, so opaque 0xFF336699 gives "#ff336699".
	 */
	public static String getBgColorCode(String color) {

		String code = color;
		if (TextUtils.isEmpty(color)) {
			code = "#"
					+ Integer.toHexString(CommonApplicationController
							.instance().getResources()
							.getColor(R.color.app_background));
		}

		return code;
	}
}
