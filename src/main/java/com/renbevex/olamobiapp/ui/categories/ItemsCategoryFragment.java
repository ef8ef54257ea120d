/*
 * Shows one category's items as swipeable sections in a ViewPager with a tab strip. The category
 * sits in a serializable holder saved alongside the selected page. onResume builds or refreshes
 * the section adapter from that holder and reselects the remembered page. onPause drops the child
 * fragments unless the app is going to the background.
 */
package com.renbevex.olamobiapp.ui.categories;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.model.categories.Category;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.ui.categories.bycriteria.adapters.ItemsCategorySectionsAdapter;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.util.PagerViewCustomizeUtil;
import com.renbevex.olamobiapp.ui.common.views.PagerSlidingTabStrip;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.PhoneUtils;

public class ItemsCategoryFragment extends BaseFragment {

    private static final String HOLDER_KEY = "item_key";
    private static final String SELECTION_POSITION_KEY = "SELECTION_POSITION_KEY";
    private ViewGroup rootView;
    /**
     * Created eagerly so newInstance can set the category before any arguments or saved state are
     * read; both may later replace it.
     */
    private CategoryItemsReceivedHolderCallback holder = new CategoryItemsReceivedHolderCallback();
    private PagerSlidingTabStrip pagerTabStrip;
    private ViewPager mPager;
    private ItemsCategorySectionsAdapter mAdapter;

    /**
     * Updated on each page selection and reapplied by initAdapter.
     */
    private int sectionSelectionPosition = 0;

    public static ItemsCategoryFragment newInstance(Category category) {
        ItemsCategoryFragment f = new ItemsCategoryFragment();
        f.setCategory(category);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.items_category_fragment, null, false);

        // Saved state is read first and arguments last, so a holder in the arguments replaces the
        // restored one.
        doSavedInstanceState(savedInstanceState);
        initViews();
        setListeners();
        initWithArguments();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(HOLDER_KEY, holder);
        // The pager's own state saving is off, so this key carries the selected page across
        // recreation.
        outState.putInt(SELECTION_POSITION_KEY, mPager.getCurrentItem());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Child fragments are removed only when leaving within the app; they stay while the app is
        // in the background.
        if (!PhoneUtils.isApplicationSentToBackground(getActivity())) {
            removeChildFragments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initAdapter();
        fillView();
    }

    private void fillView() {
        setValues();
        rootView.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        // A new adapter is made when none exists or the old one has no pages; otherwise its
        // sections are rebuilt and the pager notified.
        if (mAdapter == null || mAdapter.getNbOfPages() == 0) {
            mAdapter = new ItemsCategorySectionsAdapter(getActivity(), getChildFragmentManager(), holder.getCategory());
            mPager.setAdapter(mAdapter);
            pagerTabStrip.setViewPager(mPager);
        } else {
            mAdapter.initSections();
            mAdapter.notifyDataSetChanged();
        }

        // With 3 pages the last index is 2, so a saved position of 4 resets to 0.
        if (sectionSelectionPosition > mAdapter.getCount() - 1) {
            sectionSelectionPosition = 0;
        }

        // Posted so the page is set on a later pass of the message queue rather than in this call.
        mPager.post(new Runnable() {
            @Override
            public void run() {
                mPager.setCurrentItem(sectionSelectionPosition);
            }
        });

        // Stops the ViewPager restoring its own page, which would compete with
        // sectionSelectionPosition.
        mPager.setSaveEnabled(false);
    }

    private void setValues() {
        setStates(holder);
    }

    private void setListeners() {
        pagerTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                sectionSelectionPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        mPager = (ViewPager) rootView.findViewById(R.id.pager);
        pagerTabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.pager_tab_strip);
        PagerViewCustomizeUtil.customizeWithTheme(pagerTabStrip);
        pagerTabStrip.setTabPaddingLeftRight(50);
        //get the width in pixels from 4dp
        int pageMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mPager.setPageMargin(pageMarginPx);
    }

    private void doSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            holder = (CategoryItemsReceivedHolderCallback) savedInstanceState.getSerializable(HOLDER_KEY);
            sectionSelectionPosition = savedInstanceState.getInt(SELECTION_POSITION_KEY, 0);
        }
    }

    private void initWithArguments() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            holder = (CategoryItemsReceivedHolderCallback) bundle.getSerializable(AppConstants.STATES_KEY);
        }
    }

    public void setCategory(Category category) {
        holder.setCategory(category);
    }

    private void removeChildFragments () {
        mAdapter.cleanFragments(getChildFragmentManager());
    }

    /**
     * Holds the category and goes into both the arguments and saved-state bundles; the fixed
     * serialVersionUID keeps saved bundles readable.
     */
    public static class CategoryItemsReceivedHolderCallback extends RequestItemsHolderCallback {

        private static final long serialVersionUID = 1574990935545501288L;

        private Category category;

        public CategoryItemsReceivedHolderCallback() {
        }

        public Category getCategory() {
            return category;
        }

        public void setCategory(Category category) {
            this.category = category;
        }
    }
}
