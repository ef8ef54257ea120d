/*
 * Scroll listener that shifts a grid's header view, or its first visible row, in proportion to how
 * far the first row has scrolled past the top edge. It can also fade that view and shift a nested
 * child view. The factors and the mode come from the ParallaxScroll XML attributes, read once in
 * init. Each onScroll updates the parallax first and then forwards the event to an outside
 * listener, so the owning view needs only one listener slot. In circular mode the target is
 * rebound to whichever row is first on screen; in header mode it stays the view added by
 * addParallaxedHeaderView.
 */
package com.renbevex.olamobiapp.ui.common.views.parallax;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.GridView;

import com.lanrolix.parallaxscroll.views.ParallaxedView;
import com.renbevex.olamobi.R;

public class MyParallaxGridViewHelper implements AbsListView.OnScrollListener {
    private OnDetectScrollListener onDetectScrollListener;

    private static final float DEFAULT_PARALLAX_FACTOR = 0.5f;
    private static final float DEFAULT_ALPHA_FACTOR = -1.0f;
    /**
     * A child id of 1 means no child view. Any other id also shifts the view with that id inside
     * the target row.
     */
    private static final int DEFAULT_CHILD_PARALLAX_ID = 1;
    private static final boolean DEFAULT_IS_CIRCULAR = false;

    private GridView gridView;
    private float parallaxFactor = DEFAULT_PARALLAX_FACTOR;
    private float childParallaxFactor = 0.5f;
    // AlphaFactor of -1 means don't fade out the view to transparent
    private float alphaFactor = DEFAULT_ALPHA_FACTOR;
    private int childParallaxId = DEFAULT_CHILD_PARALLAX_ID;
    /**
     * Overwritten in init by the attribute, whose default is false, so header mode applies unless
     * XML sets circular_parallax.
     */
    private boolean isCircular = true;

    private AbsListView.OnScrollListener listener = null;

    /**
     * Current parallax view
     */
    private ParallaxedView parallaxedView;
    private ParallaxedView childParallaxView;

    public MyParallaxGridViewHelper(Context context, AttributeSet attrs, GridView gridView) {
        init(context, attrs, gridView);
    }

    protected void init(Context context, AttributeSet attrs, GridView gridView) {
        this.gridView = gridView;

        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ParallaxScroll);
        parallaxFactor = typeArray.getFloat(R.styleable.ParallaxScroll_parallax_factor,
                DEFAULT_PARALLAX_FACTOR);
        alphaFactor = typeArray.getFloat(R.styleable.ParallaxScroll_alpha_factor,
                DEFAULT_ALPHA_FACTOR);
        isCircular = typeArray.getBoolean(R.styleable.ParallaxScroll_circular_parallax, DEFAULT_IS_CIRCULAR);
        childParallaxId = typeArray.getResourceId(R.styleable.ParallaxScroll_child_parallax_id,
                DEFAULT_CHILD_PARALLAX_ID);
        childParallaxFactor = typeArray.getFloat(R.styleable.ParallaxScroll_child_parallax_factor,
                0.5f);
        // Returns the TypedArray to the framework, so it must not be read after this line.
        typeArray.recycle();
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        listener = l;
    }

    public void addParallaxedHeaderView(View v) {
        addParallaxedView(v);
    }

    public void addParallaxedHeaderView(View v, Object data, boolean isSelectable) {
        addParallaxedView(v);
    }

    /**
     * Only one parallaxed view is kept; a later call replaces the earlier one.
     */
    public void addParallaxedView(View v) {
        parallaxedView = new ListViewParallaxedItem(v);
    }

    public void parallaxScroll() {
        if (isCircular) {
            circularParallax();
        } else {
            headerParallax();
        }
    }

    /**
     * top is how far the first visible row sits above the grid's top edge. A row pulled below the
     * edge gives a negative value, and no update is made.
     */
    private void circularParallax() {
        if (gridView.getChildCount() > 0) {
            int top = -gridView.getChildAt(0).getTop();
            if (top >= 0) {
                fillParallaxedViews(0);
                setFilters(top);
            }
        }
    }

    /**
     * Does nothing until a header view has been added.
     */
    private void headerParallax() {
        if (parallaxedView != null &&
                gridView.getChildCount() > 0) {
            int top = -gridView.getChildAt(0).getTop();
            if (top >= 0) {
                setFilters(top);
            }
        }
    }

    /**
     * Each offset is top divided by its factor: top 40 with factor 0.5 gives 80 for the main view
     * and -80 for the child. When fading is on, alpha is 100 / (top * factor), so top 50 with
     * factor 4 gives 0.5, and top 0 keeps alpha at 1.
     */
    private void setFilters(int top) {
        if (childParallaxView != null) {
            childParallaxView.setOffset(-(float) top / childParallaxFactor);
            childParallaxView.animateNow();
        }

        parallaxedView.setOffset(top / parallaxFactor);
        if (alphaFactor != DEFAULT_ALPHA_FACTOR) {
            float alpha = (top <= 0) ? 1 : 100 / (top * alphaFactor);
            parallaxedView.setAlpha(alpha);
        }
        parallaxedView.animateNow();
    }

    /**
     * Rebinds the shared ParallaxedView objects to the row at index i when that row has changed.
     * The old view is reset first so it isn't left shifted or faded, and the objects are created
     * only on first use.
     */
    private void fillParallaxedViews(int i) {
        View childAt = gridView.getChildAt(i);
        if (parallaxedView == null || !parallaxedView.is(childAt)) {
            if (parallaxedView != null) {
                resetFilters();

                parallaxedView.setView(childAt);
                if (childParallaxId != DEFAULT_CHILD_PARALLAX_ID) {
                    // A header view added before the first scroll leaves no child view yet.
                    if (childParallaxView == null) {
                        childParallaxView = new ListViewParallaxedItem(childAt.findViewById(childParallaxId));
                    } else {
                        childParallaxView.setView(childAt.findViewById(childParallaxId));
                    }
                }
            } else {
                parallaxedView = new ListViewParallaxedItem(childAt);
                if (childParallaxId != DEFAULT_CHILD_PARALLAX_ID) {
                    childParallaxView = new ListViewParallaxedItem(childAt.findViewById(childParallaxId));
                }
            }
        }
    }

    /**
     * Clears the offset, the alpha (only when fading is on) and the child's offset on the
     * currently bound views.
     */
    private void resetFilters() {
        parallaxedView.setOffset(0);
        if (alphaFactor != DEFAULT_ALPHA_FACTOR) {
            parallaxedView.setAlpha(1);
        }
        parallaxedView.animateNow();

        if (childParallaxView != null) {
            childParallaxView.setOffset(0);
            childParallaxView.animateNow();
        }
    }

    /**
     * The override applies the offset as a TranslateAnimation with equal start and end Y, which is
     * a fixed vertical shift with no X movement.
     */
    protected class ListViewParallaxedItem extends ParallaxedView {

        public ListViewParallaxedItem(View view) {
            super(view);
        }

        @Override
        protected void translatePreICS(View view, float offset) {
            addAnimation(new TranslateAnimation(0, 0, offset, offset));
        }
    }

    /**
     * Updates the parallax before forwarding the event to the outer listener, if one is set.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        parallaxScroll();
        if (listener != null) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listener != null) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }


    public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
        this.onDetectScrollListener = onDetectScrollListener;
    }

    private void setListeners() {
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // The first row's top and index from the previous event, compared against the next
            // one.
            private int oldTop;
            private int oldFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (listener != null) {
                    listener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (listener != null) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }

                if (onDetectScrollListener != null) {
                    onDetectedListScroll(view, firstVisibleItem);
                }
            }


            // Works out direction. Within the same first row, a larger top reports up scrolling
            // and a smaller top reports down scrolling; an equal top reports nothing. When the
            // first row index changes, a lower index means up. For example, row 3 going from top
            // -20 to -35 calls onDownScrolling.
            private void onDetectedListScroll(AbsListView absListView, int firstVisibleItem) {

                View view = absListView.getChildAt(0);
                // An empty list has no child and counts as top 0.
                int top = (view == null) ? 0 : view.getTop();

                if (firstVisibleItem == oldFirstVisibleItem) {
                    if (top > oldTop) {
                        onDetectScrollListener.onUpScrolling();
                    } else if (top < oldTop) {
                        onDetectScrollListener.onDownScrolling();
                    }
                } else {
                    if (firstVisibleItem < oldFirstVisibleItem) {
                        onDetectScrollListener.onUpScrolling();
                    } else {
                        onDetectScrollListener.onDownScrolling();
                    }
                }
                oldTop = top;
                oldFirstVisibleItem = firstVisibleItem;
            }

        });
    }

}
