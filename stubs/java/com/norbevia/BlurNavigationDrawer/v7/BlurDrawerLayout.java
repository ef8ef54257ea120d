// Stand-in for BlurDrawerLayout of the BlurNavigationDrawer library, written from MainActivity and its layout.
package com.norbevia.BlurNavigationDrawer.v7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.norbevia.BlurNavigationDrawer.OnBlurController;
import com.norbevia.BlurNavigationDrawer.OnDrawerListener;

/**
 * A {@link DrawerLayout} that passes its drawer events to an {@link OnDrawerListener}.
 * {@link #makeBlur()} lays a dimmed, blurred copy of the content (its first child) over it, drawn
 * from a snapshot at an eighth of the size and scaled back up; before the content is laid out, a
 * plain dim layer. {@link #clearBlur()} takes it away.
 */
public class BlurDrawerLayout extends DrawerLayout implements OnBlurController {

    private static final int DOWN_SCALE = 8;
    private static final int DIM_COLOR = 0x99000000;

    private ImageView blurView;

    public BlurDrawerLayout(Context context) {
        super(context);
    }

    public BlurDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDrawerListener(OnDrawerListener listener) {
        setDrawerListener(listener);
    }

    @Override
    public void makeBlur() {
        clearBlur();
        View content = getChildAt(0);
        blurView = new ImageView(getContext());
        if (content.getWidth() >= DOWN_SCALE && content.getHeight() >= DOWN_SCALE) {
            Bitmap snapshot = Bitmap.createBitmap(content.getWidth() / DOWN_SCALE,
                    content.getHeight() / DOWN_SCALE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(snapshot);
            canvas.scale(1f / DOWN_SCALE, 1f / DOWN_SCALE);
            content.draw(canvas);
            blurView.setScaleType(ImageView.ScaleType.FIT_XY);
            blurView.setImageBitmap(snapshot);
            blurView.setColorFilter(DIM_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            blurView.setBackgroundColor(DIM_COLOR);
        }
        addView(blurView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void clearBlur() {
        if (blurView != null) {
            removeView(blurView);
            blurView = null;
        }
    }
}
