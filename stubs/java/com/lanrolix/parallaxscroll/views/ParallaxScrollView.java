// Stand-in for ParallaxScrollView of the ParallaxScroll library, written from its callers.
package com.lanrolix.parallaxscroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A {@link ScrollView} that reports each scroll change with its {@link ScrollStates}: OnTop at the
 * top, OnBottom at the end, GoDown or GoUp while moving, Idle otherwise.
 */
public class ParallaxScrollView extends ScrollView {

    private OnScrollViewListener onScrollViewListener;

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        onScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollViewListener != null) {
            onScrollViewListener.onScrollChanged(this, l, t, oldl, oldt, stateAt(t, oldt));
        }
    }

    private ScrollStates stateAt(int t, int oldt) {
        int maxScroll = getChildCount() == 0 ? 0
                : getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom());
        if (t <= 0) {
            return ScrollStates.OnTop;
        } else if (t >= maxScroll) {
            return ScrollStates.OnBottom;
        } else if (t > oldt) {
            return ScrollStates.GoDown;
        } else if (t < oldt) {
            return ScrollStates.GoUp;
        }
        return ScrollStates.Idle;
    }

    public interface OnScrollViewListener {
        void onScrollChanged(ParallaxScrollView who, int l, int t, int oldl, int oldt, ScrollStates scrollStates);
    }
}
