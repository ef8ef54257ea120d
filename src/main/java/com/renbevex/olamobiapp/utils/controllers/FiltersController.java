/*
 * Keeps the header filters and the selected one in step. Each filter's index in FILTER_IDS is its
 * page number, so a click, a swipe reported to retrieveTriggeredPage, and initFiltersSearch all go
 * through selectFilter, which stores the page and colours only that filter as selected. Clicks
 * also finish the search and post the page on the bus. init must run first, because every view
 * lookup goes through the stored MainActivity.
 */
package com.renbevex.olamobiapp.utils.controllers;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.common.callbacks.FiltersManagerCallback;
import com.renbevex.olamobiapp.ui.common.util.SearchController;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.home.HomeFilters;
import com.renbevex.olamobiapp.ui.home.callbacks.OnClickFilterTriggersCallback;
import com.renbevex.olamobiapp.ui.home.callbacks.ViewPagerFilterTriggersCallback;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.UtilUI;

/**
 * The home filters in MainActivity's header (Fresh, Trending, Top rated, in HomeFilters order)
 * and the header's search icon, shown on landscape tablets. A click on a filter posts
 * OnClickFilterTriggersCallback for the home tabs.
 */
public class FiltersController implements View.OnClickListener {

    private static FiltersController instance = new FiltersController();

    /**
     * These are parallel arrays: the same index picks a view, its label and the page number, so
     * both arrays must keep the same length and order.
     */
    private static final int[] FILTER_IDS = {R.id.txtFilterFresh, R.id.txtFilterTrending, R.id.txtFilterTopRated};
    private static final String[] FILTER_LABELS = {StringsIds.FILTER_FRESH, StringsIds.FILTER_TRENDING, StringsIds.FILTER_TOP_RATED};

    private MainActivity activity;
    private SearchController searchController;
    /**
     * This value outlives a rebuilt header, so initFiltersSearch re-highlights the last choice
     * instead of Fresh.
     */
    private int selectedFilter = HomeFilters.FILTER_FRESH;

    private FiltersController() {
    }

    public static FiltersController instance() {
        return instance;
    }

    public void init(MainActivity activity, SearchController searchController) {
        this.activity = activity;
        this.searchController = searchController;
    }

    /**
     * Labels the filters and shows the search icon for the current device and orientation.
     */
    public void initFiltersSearch() {
        for (int i = 0; i < FILTER_IDS.length; i++) {
            TextView filter = getFilter(i);
            UtilUI.setLabel(filter, FILTER_LABELS[i]);
            filter.setOnClickListener(this);
        }
        // Only a tablet in landscape shows the search icon; phones and portrait tablets hide it
        // each time the filters are set up.
        if (PhoneUtils.isTablet() && PhoneUtils.isLandscape()) {
            showIconSearchView();
        } else {
            hideIconSearchView();
        }
        selectFilter(selectedFilter);
    }

    @Override
    public void onClick(View view) {
        // For example, a click on txtFilterTrending matches i = 1, ends any search, highlights
        // filter 1 and posts page 1.
        for (int i = 0; i < FILTER_IDS.length; i++) {
            if (view.getId() == FILTER_IDS[i]) {
                searchController.doSearchCompleted();
                triggerFilters(i);
            }
        }
    }

    /**
     * Showing the row also resizes the left menu against the fragment now in R.id.container;
     * hiding the row leaves the menu as it is.
     */
    public void manageFiltersVisibility(FiltersManagerCallback callback) {
        if (callback.isShowFilters()) {
            activity.findViewById(R.id.headerFiltersLayout).setVisibility(View.VISIBLE);
            UtilUI.resizeHeightLeftMenuWhenFilters(activity,
                    activity.getSupportFragmentManager().findFragmentById(R.id.container));
        } else {
            hideHeaderFilters();
        }
    }

    /**
     * A swipe between the home tabs selects its filter.
     */
    public void retrieveTriggeredPage(ViewPagerFilterTriggersCallback callback) {
        // Unlike triggerFilters, nothing is posted here, so a swipe only updates the highlight and
        // selectedFilter.
        selectFilter(callback.getPage());
    }

    public int getSelectedFilter() {
        return selectedFilter;
    }

    public void triggerFilters(int page) {
        selectFilter(page);
        BusProvider.getInstance().post(new OnClickFilterTriggersCallback(page));
    }

    /**
     * Takes the highlight off every filter; the selected one is kept for triggerFilters.
     */
    public void unselectFilters() {
        for (int i = 0; i < FILTER_IDS.length; i++) {
            highlight(i, false);
        }
    }

    public void hideIconSearchView() {
        activity.findViewById(R.id.imgHeaderSearchLayout).setVisibility(View.GONE);
    }

    public void showIconSearchView() {
        activity.findViewById(R.id.imgHeaderSearchLayout).setVisibility(View.VISIBLE);
    }

    public void hideHeaderFilters() {
        activity.findViewById(R.id.headerFiltersLayout).setVisibility(View.GONE);
    }

    /**
     * removeFiltersPhone and removeFiltersTablet mirror each other: each hides the row only on its
     * own device type.
     */
    public void removeFiltersPhone() {
        if (!PhoneUtils.isTablet()) {
            hideHeaderFilters();
        }
    }

    public void removeFiltersTablet() {
        if (PhoneUtils.isTablet()) {
            hideHeaderFilters();
        }
    }

    /**
     * A page outside 0 to 2 is still stored but matches no index, so every filter is shown
     * unselected.
     */
    private void selectFilter(int page) {
        selectedFilter = page;
        for (int i = 0; i < FILTER_IDS.length; i++) {
            highlight(i, i == page);
        }
    }

    private void highlight(int filter, boolean selected) {
        getFilter(filter).setTextColor(ContextCompat.getColor(activity,
                selected ? R.color.filter_selected : R.color.filter_unselected));
    }

    private TextView getFilter(int filter) {
        return (TextView) activity.findViewById(FILTER_IDS[filter]);
    }
}
