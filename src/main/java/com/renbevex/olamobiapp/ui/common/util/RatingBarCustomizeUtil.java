package com.renbevex.olamobiapp.ui.common.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.RatingBar;

/**
 * Colours rating bars for dark backgrounds.
 */
public class RatingBarCustomizeUtil {

	private static final int EMPTY_STAR_COLOR = 0x66FFFFFF;

	/**
	 * Filled stars become white and empty ones translucent white. The bar's own drawable is
	 * mutated, so other bars keep their colours.
	 */
	public static void loadThemeWhite(RatingBar ratingBar) {
		Drawable stars = ratingBar.getProgressDrawable().mutate();
		if (stars instanceof LayerDrawable) {
			LayerDrawable layers = (LayerDrawable) stars;
			tint(layers.findDrawableByLayerId(android.R.id.background), EMPTY_STAR_COLOR);
			tint(layers.findDrawableByLayerId(android.R.id.secondaryProgress), EMPTY_STAR_COLOR);
			tint(layers.findDrawableByLayerId(android.R.id.progress), Color.WHITE);
		} else {
			tint(stars, Color.WHITE);
		}
		ratingBar.setProgressDrawable(stars);
	}

	private static void tint(Drawable drawable, int color) {
		if (drawable != null) {
			drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		}
	}
}
