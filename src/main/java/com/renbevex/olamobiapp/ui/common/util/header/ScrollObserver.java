package com.renbevex.olamobiapp.ui.common.util.header;

import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * Becomes the scroll listener of a pull-to-refresh grid and tells its OnDetectScrollListener about
 * every scroll event, the scroll direction, and reaching the top or the bottom.
 */
public class ScrollObserver implements AbsListView.OnScrollListener {

    private OnDetectScrollListener onDetectScrollListener;
    /**
     * Position at the previous scroll event, to tell the direction of the next one.
     */
    private int oldFirstVisibleItem;
    private int oldTop;

    public ScrollObserver(PullToRefreshGridView gridView) {
        gridView.setOnScrollListener(this);
    }

    public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
        this.onDetectScrollListener = onDetectScrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onDetectScrollListener == null) {
            return;
        }
        onDetectScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        View first = view.getChildAt(0);
        if (first == null) {
            return;
        }
        // Content moving down (a lower first item, or the same one lower down) is scrolling up.
        int top = first.getTop();
        if (firstVisibleItem < oldFirstVisibleItem || (firstVisibleItem == oldFirstVisibleItem && top > oldTop)) {
            onDetectScrollListener.onUpScrolling();
        } else if (firstVisibleItem > oldFirstVisibleItem || top < oldTop) {
            onDetectScrollListener.onDownScrolling();
        }
        oldFirstVisibleItem = firstVisibleItem;
        oldTop = top;

        if (firstVisibleItem == 0 && top >= view.getPaddingTop()) {
            onDetectScrollListener.onTopScrolled();
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom()) {
            onDetectScrollListener.onBottomScrolled();
        }
    }

    /**
     * Told about the scrolling of the observed grid.
     */
    public interface OnDetectScrollListener {

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onUpScrolling();

        void onDownScrolling();

        void onBottomScrolled();

        void onTopScrolled();
    }
}
