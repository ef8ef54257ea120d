/*
 * Extends the platform RatingBar without adding behaviour; each constructor passes its arguments
 * straight to the parent.
 */
package com.renbevex.olamobiapp.ui.common.views.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * This class represents a colored RatingBar View.
 *
 */
public class ColoredRatingBar extends RatingBar {

    public ColoredRatingBar(final Context context) {
        // Delegates to the two-argument constructor with no attributes.
        this(context, null);
    }

    public ColoredRatingBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ColoredRatingBar(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }
}
