/*
 * Slides a header in and out above a scrolling grid or parallax scroll view on phones, by shifting
 * its top margin one pixel at a time as scroll events arrive. Call init first to find the header,
 * then setGridView or setScrollView to hook scrolling, and registerBus to receive show and hide
 * events. Every path ends in the step, show or hide methods, which share scrollOffset and the
 * cached layout params. On tablets the hooks and bus handlers do nothing.
 */
package com.renbevex.olamobiapp.ui.common.util.header;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lanrolix.parallaxscroll.views.ParallaxScrollView;
import com.lanrolix.parallaxscroll.views.ScrollStates;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.ui.common.callbacks.OnHideHeaderCallBack;
import com.renbevex.olamobiapp.ui.common.callbacks.OnShowHeaderCallBack;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.squareup.otto.Subscribe;

public class HeaderHelper {
    protected static final String TAG = "HeaderHelper";

    /**
     * The constructor is private, so this is the only instance; scrollOffset and isVideo keep
     * their values across init calls.
     */
    private static HeaderHelper instance = new HeaderHelper();

    private View headerLayout;

    /**
     * Changed in place and reapplied to the header. It stays null until setGridView or
     * setScrollView runs on a phone, and the margin methods need it.
     */
    private ViewGroup.MarginLayoutParams realHeaderLayoutParams;

    private int headerHeight;

    private int scrollStep = 1;

    /**
     * Visible part of the header in pixels, from 0 (hidden) to headerHeight (shown). A value of -1
     * means unset, and the first toggle replaces it with headerHeight. The top margin is
     * scrollOffset minus the header height, so offset 30 with a 120 px header gives a margin of
     * -90.
     */
    private int scrollOffset = -1;

    private boolean isVideo;

    private ParallaxScrollView.OnScrollViewListener mOnScrollChangedListener = new ParallaxScrollView.OnScrollViewListener() {
        @Override
        public void onScrollChanged(final ParallaxScrollView who, final int l, final int t, final int oldl, final int oldt, ScrollStates scrollStates) {
            doToggleHeader(scrollStates);
        }
    };

    private HeaderHelper() {
    }

    public static HeaderHelper instance() {
        return instance;
    }

    /**
     * Must run before any other method, since every one of them reads headerLayout.
     */
    public void init(Activity activity) {
        headerLayout = activity.findViewById(R.id.headerLayout);
    }

    public void registerBus() {
        BusProvider.getInstance().register(this);
    }

    public void unregisterBus() {
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Pads the grid's top by the header's measured height so the first row starts below the
     * header. If the header hasn't been measured yet, both the height and the padding are 0. The
     * caller's listener only receives onScroll; direction and top-reached events move the header.
     */
    public void setGridView(PullToRefreshGridView gridView, final ScrollListener listViewScrollListener) {
        if (!PhoneUtils.isTablet()) {
            realHeaderLayoutParams = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
            headerHeight = headerLayout.getMeasuredHeight();
            gridView.setPadding(0, headerHeight, 0, 0);

            ScrollObserver observer = new ScrollObserver(gridView);

            observer.setOnDetectScrollListener(new ScrollObserver.OnDetectScrollListener() {

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (listViewScrollListener != null) {
                        listViewScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }


                @Override
                public void onUpScrolling() {
                    doToggleHeader(ScrollStates.GoUp);
                }

                @Override
                public void onDownScrolling() {
                    doToggleHeader(ScrollStates.GoDown);
                }

                @Override
                public void onBottomScrolled() {
                }

                @Override
                public void onTopScrolled() {
                    makeFullVisible();
                }
            });
        }
    }

    public void setScrollView(ParallaxScrollView scrollView) {
        if (!PhoneUtils.isTablet()) {
            realHeaderLayoutParams = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
            headerHeight = headerLayout.getMeasuredHeight();
            scrollView.setOnScrollViewListener(mOnScrollChangedListener);
        }
    }


    /**
     * Re-reads the measured height on every event and clamps scrollOffset into range before
     * dispatching. States other than the four checked here are ignored.
     */
    private void doToggleHeader(ScrollStates scrollStates) {
        headerHeight = headerLayout.getMeasuredHeight();
        if (scrollOffset == -1 || scrollOffset > headerHeight) {
            scrollOffset = headerHeight;
        }

        if (scrollStates == ScrollStates.OnTop) {
            makeFullVisible();
        } else if (scrollStates == ScrollStates.GoDown) {
            goingDownAction();
        } else if (scrollStates == ScrollStates.GoUp) {
            goingUpAction();
        } else if (scrollStates == ScrollStates.OnBottom) {
            makeFullInvisible();
        }
    }

    /**
     * Reveals up to 10 pixels per event (10 steps of scrollStep), stopping at headerHeight.
     */
    private void goingUpAction() {
        if (scrollOffset < headerHeight) {
            //Do 10 iterations
            for (int i = 0; i < 10; i++) {
                increaseHeader();
            }
        }
    }

    /**
     * Hides up to 10 pixels per event. Once the offset reaches 0, a header that isn't VISIBLE is
     * made visible again unless video mode is set.
     */
    private void goingDownAction() {
        if (scrollOffset >= 0) {
            //Do 10 iterations
            for (int i = 0; i < 10; i++) {
                decreaseHeader();
            }
        }
        if (scrollOffset == 0) {
            if (headerLayout.getVisibility() != View.VISIBLE && !isVideo()) {
                headerLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Applies the margin for the current offset and only then steps it, so the applied margin
     * trails scrollOffset by one step. With a 120 px header, 10 calls starting at offset 100 apply
     * margins -20 through -11 and leave the offset at 110.
     */
    private void increaseHeader() {
        if (scrollOffset >= 0 && scrollOffset <= headerHeight) {
            realHeaderLayoutParams.setMargins(
                    0, //left
                    scrollOffset - headerLayout.getHeight(), //top
                    0, //right
                    0 //bottom
            );

            if (scrollOffset + scrollStep >= headerHeight) {
                scrollOffset = headerHeight;
            } else {
                scrollOffset += scrollStep;
            }

            headerLayout.setLayoutParams(realHeaderLayoutParams);
        }
    }


    /**
     * Sets the margin first, then steps down and clamps at 0. From offset 5 it reaches 0 after
     * five calls; later calls keep applying the margin for 0.
     */
    private void decreaseHeader() {
        if (scrollOffset >= 0 && scrollOffset <= headerHeight) {
            realHeaderLayoutParams.setMargins(
                    0, //left
                    scrollOffset - headerLayout.getHeight(), //top
                    0, //right
                    0 //bottom
            );

            if (scrollOffset - scrollStep <= 0) {
                scrollOffset = 0;
            } else {
                scrollOffset -= scrollStep;
            }
            headerLayout.setLayoutParams(realHeaderLayoutParams);
        }
    }

    /**
     * Snaps the header fully in and resets scrollOffset, so later steps start from the shown
     * state. Nothing happens when the margin is already 0.
     */
    private void makeFullVisible() {
        if (realHeaderLayoutParams.topMargin != 0) {
            realHeaderLayoutParams.setMargins(0, 0, 0, 0);
            scrollOffset = headerHeight;
            headerLayout.setLayoutParams(realHeaderLayoutParams);
        }
    }

    /**
     * Snaps the header fully out with a negative margin equal to its measured height, and sets
     * scrollOffset to 0.
     */
    private void makeFullInvisible() {
        headerHeight = headerLayout.getMeasuredHeight();
        if (realHeaderLayoutParams.topMargin != -headerHeight) {
            realHeaderLayoutParams.setMargins(0, -headerHeight, 0, 0);
            scrollOffset = 0;
            headerLayout.setLayoutParams(realHeaderLayoutParams);
        }
    }

    /**
     * Runs only on phones, because on tablets the layout params are never cached.
     */
    @Subscribe
    public void onHideHeader(OnHideHeaderCallBack callBack) {
        if (!PhoneUtils.isTablet()) {
            makeFullInvisible();
        }
    }

    @Subscribe
    public void onShowHeader(OnShowHeaderCallBack callBack) {
        if (!PhoneUtils.isTablet()) {
            makeFullVisible();
        }
    }


    public interface ScrollListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    }


    public boolean isVideo() {
        return isVideo;
    }

    /**
     * When true, goingDownAction won't make a hidden header visible again.
     */
    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }
}
