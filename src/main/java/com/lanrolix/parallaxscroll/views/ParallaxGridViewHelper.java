/*
 * Drives a parallax effect on a GridView by serving as its scroll listener. Each onScroll measures
 * how far the first visible child has moved up, then shifts one tracked view by that distance
 * divided by the parallax factor, and can also fade it. The event is then passed on to an optional
 * outside listener. The XML attributes read once in init choose the mode. Header mode moves only a
 * view registered through addParallaxedView. Circular mode follows whichever child is currently
 * first and resets the previous one when it changes.
 */
package com.lanrolix.parallaxscroll.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.GridView;

import com.lanrolix.parallaxscroll.R;

public class ParallaxGridViewHelper implements AbsListView.OnScrollListener {

    /**
     * Divisor for the scroll distance: a scroll of 190 px with the default factor 1.9 gives an
     * offset of 100 px.
     */
    private static final float DEFAULT_PARALLAX_FACTOR = 1.9f;
    /**
     * The value -1 is a sentinel meaning fading is off; setFilters and resetFilters skip alpha
     * whenever alphaFactor still equals it.
     */
    private static final float DEFAULT_ALPHA_FACTOR = -1;
    private static final boolean DEFAULT_IS_CIRCULAR = false;

    private float parallaxFactor = DEFAULT_PARALLAX_FACTOR;
    private float alphaFactor = DEFAULT_ALPHA_FACTOR;
    private boolean isCircular;

    private GridView gridView;
    private ParallaxedView parallaxedView;

    /**
     * Downstream listener; while it is null, scroll events are consumed here and not forwarded.
     */
    private AbsListView.OnScrollListener listener = null;

    public ParallaxGridViewHelper(Context context, AttributeSet attrs, GridView gridView) {
        init(context, attrs, gridView);
    }

    protected void init(Context context, AttributeSet attrs, GridView gridView) {
        this.gridView = gridView;
        // The attributes are copied into fields and the TypedArray is recycled straight away, so
        // it must not be read after that point.
        final TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ParallaxScroll);

        parallaxFactor = typeArray.getFloat(R.styleable.ParallaxScroll_parallax_factor, DEFAULT_PARALLAX_FACTOR);
        alphaFactor = typeArray.getFloat(R.styleable.ParallaxScroll_alpha_factor, DEFAULT_ALPHA_FACTOR);
        isCircular = typeArray.getBoolean(R.styleable.ParallaxScroll_circular_parallax, DEFAULT_IS_CIRCULAR);

        typeArray.recycle();
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    public void addParallaxedHeaderView(View view) {
        addParallaxedView(view);
    }

    /**
     * Add parallaxed header view; data and isSelectable are ignored.
     *
     * @param view
     * @param data
     * @param isSelectable
     */
    public void addParallaxedHeaderView(View view, Object data, boolean isSelectable) {
        addParallaxedView(view);
    }

    public void addParallaxedView(View view) {
        // Only one view is tracked, so each call replaces the view added before it.
        parallaxedView = new GridViewParallaxedItem(view);
    }

    public void parallaxScroll() {
        if (isCircular) {
            circularParallax();
        } else {
            headerParallax();
        }
    }

    private void circularParallax() {
        if (gridView.getChildCount() > 0) {
            // The distance is the negated top of the first child: a top of -40 gives scrollY 40. A
            // child whose top lies below the grid edge gives a negative value, and nothing is
            // updated.
            int scrollY = -gridView.getChildAt(0).getTop();
            if (scrollY >= 0) {
                // This must run before setFilters, because in circular mode it is what creates
                // parallaxedView when none exists yet.
                fillParallaxedViews();
                setFilters(scrollY);
            }
        }
    }

    private void headerParallax() {
        // Header mode does nothing until a view has been added.
        if (parallaxedView != null && gridView.getChildCount() > 0) {
            int scrollY = -gridView.getChildAt(0).getTop();
            if (scrollY >= 0) {
                setFilters(scrollY);
            }
        }
    }

    private void setFilters(final int scrollY) {
        parallaxedView.setOffset(scrollY / parallaxFactor);
        if (alphaFactor != DEFAULT_ALPHA_FACTOR) {
            // Alpha falls off as 100 / (scrollY * alphaFactor). With alphaFactor 2, a scrollY of
            // 50 gives 1.0 and 200 gives 0.25. The scrollY <= 0 branch avoids dividing by zero at
            // the very top.
            final float alpha = scrollY <= 0 ? 1.0F : 100.0F / (scrollY * alphaFactor);
            parallaxedView.setAlpha(alpha);
        }
        parallaxedView.animateNow();
    }

    private void fillParallaxedViews() {
        // When the first visible child is a different view, the old one is reset to offset 0 and
        // alpha 1 before being swapped out, so a recycled cell is not left shifted.
        if (parallaxedView == null || (!parallaxedView.is(gridView.getChildAt(0)))) {
            if (parallaxedView != null) {
                resetFilters();
                parallaxedView.setView(gridView.getChildAt(0));
            } else {
                parallaxedView = new GridViewParallaxedItem(gridView.getChildAt(0));
            }
        }
    }

    private void resetFilters() {
        parallaxedView.setOffset(0F);
        if (alphaFactor != DEFAULT_ALPHA_FACTOR) {
            parallaxedView.setAlpha(1.0f);
        }
        parallaxedView.animateNow();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The parallax update runs before the event is forwarded, so the outside listener sees the
        // view already moved.
        parallaxScroll();
        if (listener != null) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll-state changes do not affect the parallax and are only forwarded.
        if (listener != null) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }
    protected class GridViewParallaxedItem extends ParallaxedView {

        public GridViewParallaxedItem(View view) {
            super(view);
        }

        @Override
        protected void translatePreICS(View view, float offset) {
            // Start and end y are both the offset, which holds the view at a fixed vertical shift
            // instead of animating it across a range.
            this.addAnimation(new TranslateAnimation(0, 0, offset, offset));
        }
    }

}
