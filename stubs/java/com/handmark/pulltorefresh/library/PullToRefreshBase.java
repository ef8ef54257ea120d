// Stand-in for PullToRefreshBase of the handmark pull-to-refresh library (the app uses a fork that
// adds setRefreshingOnTop, setRefreshingOnBottom and setIndicatorTopMargin), written from its callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps a scrollable view. A pull down that starts at its top, or up that starts at its end, calls
 * the {@link OnRefreshListener2}, as the {@link Mode} allows; a pull up shows the bottom indicator,
 * a pull down leaves the top one to the listener. An indicator stays until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    private final T refreshableView;
    private final ProgressBar topIndicator;
    private final ProgressBar bottomIndicator;
    private final int pullDistance;
    private Mode mode = Mode.PULL_FROM_END;
    private OnRefreshListener2<T> refreshListener;
    private float downY;
    private boolean atTopOnDown;
    private boolean atEndOnDown;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topIndicator = addIndicator(Gravity.TOP);
        bottomIndicator = addIndicator(Gravity.BOTTOM);
        pullDistance = 4 * ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private ProgressBar addIndicator(int gravity) {
        ProgressBar indicator = new ProgressBar(getContext());
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
        return indicator;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    /**
     * Shows the top indicator only; the caller sends its own request.
     */
    public void setRefreshingOnTop() {
        topIndicator.setVisibility(VISIBLE);
    }

    /**
     * Shows the bottom indicator only; the caller sends its own request.
     */
    public void setRefreshingOnBottom() {
        bottomIndicator.setVisibility(VISIBLE);
    }

    public void onRefreshComplete() {
        topIndicator.setVisibility(GONE);
        bottomIndicator.setVisibility(GONE);
    }

    /**
     * Sets the top indicator's distance from the top, so it can sit below a header laid over the view.
     */
    public void setIndicatorTopMargin(int margin) {
        ((LayoutParams) topIndicator.getLayoutParams()).topMargin = margin;
        topIndicator.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            atTopOnDown = !refreshableView.canScrollVertically(-1);
            atEndOnDown = !refreshableView.canScrollVertically(1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && refreshListener != null
                && topIndicator.getVisibility() != VISIBLE && bottomIndicator.getVisibility() != VISIBLE) {
            float pulled = event.getY() - downY;
            if (pulled > pullDistance && atTopOnDown && mode == Mode.BOTH) {
                refreshListener.onPullDownToRefresh(this);
            } else if (-pulled > pullDistance && atEndOnDown && mode != Mode.MANUAL_REFRESH_ONLY) {
                setRefreshingOnBottom();
                refreshListener.onPullUpToRefresh(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Which pulls start a refresh: up past the end, both ends, or none (refreshing only from code).
     */
    public enum Mode {
        PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
