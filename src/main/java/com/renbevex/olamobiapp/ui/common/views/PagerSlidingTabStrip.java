/*
 * setViewPager builds one TextView per page title inside the single LinearLayout child and hooks
 * PageListener onto the pager. PageListener stores the page and the fraction that onDraw reads,
 * scrolls the strip and passes each event on. The colour, height and divider-padding setters only
 * redraw. The tab-padding, text, typeface and expand setters restyle the existing tabs through
 * updateTabStyles, which setViewPager also calls for new tabs.
 */
package com.renbevex.olamobiapp.ui.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs over a ViewPager, one per page title. It draws an underline under the
 * whole row, dividers between the tabs and an indicator under the current tab that follows the
 * pager while it scrolls. A tap on a tab selects its page. It becomes the pager's page-change
 * listener and forwards every event to the one given to setOnPageChangeListener. Sizes are in
 * pixels; the text size is in sp, as for TextView.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's only child; each of its children is a TextView made by addTab, which
     * onDraw and updateTabStyles rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Written by setViewPager and PageListener and read by onDraw: the page at the left edge, and
     * how far, from 0 up to 1, the pager has moved toward the next page.
     */
    private int currentPosition;
    private float currentPositionOffset;

    private int indicatorColor = 0xFF666666;
    private int indicatorHeight = 8;
    private int underlineColor = 0x1A000000;
    private int underlineHeight = 2;
    private int dividerColor = 0x1A000000;
    private int dividerPadding = 12;
    private boolean shouldExpand;
    private int tabPadding = 24;
    private int textSize = 12;
    private int textColor = 0xFF666666;
    private boolean allCaps = true;
    private Typeface typeface;
    private int typefaceStyle = Typeface.BOLD;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the container stretch to the strip's width when the tabs are narrower, which the
        // weights set by shouldExpand need.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this call the underline, indicator and
        // dividers would not be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager's adapter, which must be set already.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces any listener already on the pager, so other code must listen through
        // setOnPageChangeListener.
        pager.setOnPageChangeListener(new PageListener());
        // Clears the old tabs, so a second call rebuilds the row rather than adding to it.
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        currentPosition = pager.getCurrentItem();
        // Starts the indicator exactly on the pager's current page.
        currentPositionOffset = 0f;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager's scroll callbacks then move the indicator; the tap itself changes no
                // state here.
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // With expand on, three tabs on a 300-pixel strip get 100 pixels each, whatever their
            // text.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(textSize);
            tab.setTextColor(textColor);
            // A null typeface applies the style to the default font family.
            tab.setTypeface(typeface, typefaceStyle);
            tab.setAllCaps(allCaps);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        if (tabCount == 0) {
            return;
        }
        int height = getHeight();

        paint.setColor(underlineColor);
        // Spans the container's width, not only the visible part, so the underline scrolls with
        // the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        // Between two pages the indicator slides from the current tab toward the next one.
        View current = tabsContainer.getChildAt(Math.min(currentPosition, tabCount - 1));
        float left = current.getLeft();
        float right = current.getRight();
        // Example: the current tab runs from 0 to 100 and the next from 100 to 260. An offset of
        // 0.25 gives a left edge of 25 and a right edge of 140.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);

        paint.setColor(dividerColor);
        // Draws a 1-pixel line at the right edge of each tab but the last, inset by dividerPadding
        // from the top and the bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            int x = tabsContainer.getChildAt(i).getRight();
            canvas.drawRect(x, dividerPadding, x + 1, height - dividerPadding, paint);
        }
    }

    /**
     * Scrolls so that the given tab, moved on by offset pixels, sits in the middle of the strip.
     */
    private void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Example: a tab at 300 that is 100 wide, in a 400-pixel strip with offset 0, scrolls
            // to 300 - 150 = 150. That puts the tab from 150 to 250 on screen.
            scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // The offset is scaled by this tab's width, so half a page of pager scroll moves
                // the strip half a tab.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            // Redraws the indicator at the new position and fraction.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Selection changes no stored state here; the indicator follows onPageScrolled
            // instead.
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the pager settles, centres its current tab in the strip with no offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Read at each event, so it can be set before or after setViewPager.
        delegatePageListener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        // The indicator is drawn only in onDraw, so a redraw is enough and the tab views are left
        // as they are.
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    /**
     * True gives every tab an equal share of the strip's width.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Applies to the tabs that exist now; tabs built later by setViewPager get the same values
        // when it calls updateTabStyles.
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }

    public void setTextSize(int textSizeSp) {
        this.textSize = textSizeSp;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }
}
