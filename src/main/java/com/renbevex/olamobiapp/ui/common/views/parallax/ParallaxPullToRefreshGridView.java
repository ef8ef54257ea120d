/*
 * Wraps the pull-to-refresh grid so that, besides forwarding ordinary scroll events, it tells an
 * OnDetectScrollListener whether the content is moving up or down. Both constructors install one
 * internal scroll listener on the parent. Callers' scroll listeners are stored in a field rather
 * than installed, and the internal listener forwards to them on each event. Direction is worked
 * out by comparing the first visible item and its top edge with the values saved on the previous
 * scroll callback.
 */
package com.renbevex.olamobiapp.ui.common.views.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * A sub-class of {@link com.handmark.pulltorefresh.library.PullToRefreshGridView} which includes {@link OnDetectScrollListener} listener.
 *
 */
public class ParallaxPullToRefreshGridView extends PullToRefreshGridView {


    /**
     * Direction callback, consulted only in onScroll; while it is null no direction work is done
     * and the saved position is not updated.
     */
    private OnDetectScrollListener onDetectScrollListener;
    /**
     * Caller's listener, kept here by the overridden setOnScrollListener and called first on every
     * scroll event.
     */
    private AbsListView.OnScrollListener onScrollListener;

    public ParallaxPullToRefreshGridView(Context context) {
        super(context);
        onCreate(context, null, null);
    }

    public ParallaxPullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context, attrs, null);
    }

    /**
     * Set up listeners.
     *
     * @param context   Context
     * @param attrs     AttributeSet
     * @param defStyle  Integer
     */
    private void onCreate(Context context, AttributeSet attrs, Integer defStyle) {
        setListeners();
    }

    /**
     * Set up {@link android.widget.AbsListView.OnScrollListener} listener.
     */
    private void setListeners() {
        // Uses the parent implementation directly, because this class's override only stores a
        // listener in the field and would never install this forwarding listener.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Both start at 0 and hold the first visible position and its top offset from the last
            // detection call.
            private int oldTop;
            private int oldFirstVisibleItem;


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(onScrollListener != null) onScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(onScrollListener != null) onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                if (onDetectScrollListener != null) {
                    onDetectedListScroll(view, firstVisibleItem);
                }
            }

            private void onDetectedListScroll(AbsListView absListView, int firstVisibleItem) {
                View view = absListView.getChildAt(0);
                // With no child views the top is taken as 0.
                int top = (view == null) ? 0 : view.getTop();

                // Same first item: the top edge decides. For example, item 3 with top -40 then -20
                // gives top > oldTop and reports up scrolling. An equal top reports nothing.
                if (firstVisibleItem == oldFirstVisibleItem) {
                    if (top > oldTop) {
                        onDetectScrollListener.onUpScrolling();
                    } else if (top < oldTop) {
                        onDetectScrollListener.onDownScrolling();
                    }
                } else {
                    // A different first item decides by index alone; a smaller index means up, and
                    // a larger one means down.
                    if (firstVisibleItem < oldFirstVisibleItem) {
                        onDetectScrollListener.onUpScrolling();
                    } else {
                        onDetectScrollListener.onDownScrolling();
                    }
                }

                // Saved after reporting, so the next call compares against this event.
                oldTop = top;
                oldFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Set up {@link OnDetectScrollListener} listener.
     *
     * @param onDetectScrollListener callback instance
     */
    public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
        this.onDetectScrollListener = onDetectScrollListener;
    }

}
