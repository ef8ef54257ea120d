/*
 * Pull-to-refresh grid that adds parallax to a header view. It installs a MyParallaxGridViewHelper
 * as the grid's scroll listener, and each public method here hands off to that helper.
 */
package com.renbevex.olamobiapp.ui.common.views.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class HeaderParallaxPullToRefreshGridView extends PullToRefreshGridView {

    private MyParallaxGridViewHelper helper;

    public HeaderParallaxPullToRefreshGridView(Context context) {
        super(context);
        init(context, null);
    }

    public HeaderParallaxPullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        helper = new MyParallaxGridViewHelper(context, attrs, this.getRefreshableView());
        // Installed through super so that the override below can't replace it.
        super.setOnScrollListener(helper);
    }

    /**
     * Stores the caller's listener inside the helper instead of replacing the helper, so parallax
     * keeps running and the caller still gets every event.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        helper.setOnScrollListener(l);
    }

    public void addParallaxedHeaderView(View v) {
        helper.addParallaxedHeaderView(v);
    }

    public void addParallaxedHeaderView(View v, Object data, boolean isSelectable) {
        helper.addParallaxedHeaderView(v, data, isSelectable);
    }

    public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
        helper.setOnDetectScrollListener(onDetectScrollListener);
    }
}
