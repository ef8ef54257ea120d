/*
 * Hosts the three home tabs (fresh, trending, top rated) in a ViewPager and tracks which one is
 * selected. Its Holder keeps the selected index and a reference to each child tab's state. The
 * holder is read from arguments, then from saved state, and saved again on save, so each
 * HomeFiltersFragment can be rebuilt with the state it had. A tab changes either by a pager swipe
 * or by a header click event on the bus. Both update holder.filter and, on tablets, post the
 * selected tab's items to the details pane.
 */
package com.renbevex.olamobiapp.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.common.RequestEntity;
import com.renbevex.olamobiapp.model.items.Items;
import com.renbevex.olamobiapp.requests.callbacks.RequestHolderCallback;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.ui.common.callbacks.FiltersManagerCallback;
import com.renbevex.olamobiapp.ui.common.callbacks.TabletFiltersManagerCallback;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.filters.HomeFiltersFragment;
import com.renbevex.olamobiapp.ui.home.adapters.FiltersAdapter;
import com.renbevex.olamobiapp.ui.home.callbacks.OnClickFilterTriggersCallback;
import com.renbevex.olamobiapp.ui.home.callbacks.ViewPagerFilterTriggersCallback;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FiltersFragment extends BaseFragment {
    @InjectView(R.id.viewPagerTabBar)
    ViewPager                          viewPager;
    private ViewGroup                  rootView;
    private FiltersAdapter             adapter;

    private final static String        HOLDER_KEY = "HOLDER_KEY";

    /**
     * Serializable state for the whole tab bar; as a response callback it hands setResponseObject
     * to the selected child's state and keeps none of its own.
     */
    private static class Holder extends RequestItemsHolderCallback {

        /**
         * References to each child tab's own state object.
         */
        RequestHolderCallback freshHolder, trendingHolder, topHolder;
        public int            filter = HomeFilters.FILTER_FRESH;

        /**
         * Fills only missing references, so ones already held stay; the list must be ordered by
         * the HomeFilters indices 0 to 2.
         */
        public void init(List<BaseFragment> list) {
            if (freshHolder == null) {
                freshHolder = (RequestHolderCallback) list.get(HomeFilters.FILTER_FRESH).getStates();
            }

            if (trendingHolder == null) {
                trendingHolder = (RequestHolderCallback) list.get(HomeFilters.FILTER_TRENDING).getStates();
            }

            if (topHolder == null) {
                topHolder = (RequestHolderCallback) list.get(HomeFilters.FILTER_TOP_RATED).getStates();
            }
        }

        @Override
        public void setResponseObject(RequestEntity responseObject) {

            // A filter outside 0 to 2 drops the response.
            if (filter == HomeFilters.FILTER_FRESH) {
                freshHolder.setResponseObject(responseObject);
            } else if (filter == HomeFilters.FILTER_TRENDING) {
                trendingHolder.setResponseObject(responseObject);
            } else if (filter == HomeFilters.FILTER_TOP_RATED) {
                topHolder.setResponseObject(responseObject);
            }
        }
    }

    public Holder holder = new Holder();

    public static Fragment newInstance() {
        return new FiltersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.tabbarfragment, null);

        ButterKnife.inject(this, rootView);
        // With three tabs, a limit of 3 keeps all of them alive, so no tab loses its list while
        // the user swipes.
        viewPager.setOffscreenPageLimit(3);

        // Order matters: arguments are read first and saved state second, so a saved holder wins,
        // and setupViews must see the final holder.
        initWithArguments();
        doSavedInstanceState(savedInstanceState);
        setupViews();
        setListeners();

        // Posted after setup so listeners learn which tab is selected at start.
        BusProvider.getInstance().post(new ViewPagerFilterTriggersCallback(holder.filter));
        return rootView;
    }

    private void setupViews() {

        List<BaseFragment> listFragment = new ArrayList<BaseFragment>();

        // A tab with known state is created with that state in its arguments; otherwise it starts
        // with an empty one.
        if (holder.freshHolder != null) {
            HomeFiltersFragment freshFragment = (HomeFiltersFragment) Fragment.instantiate(getActivity(), HomeFiltersFragment.class.getName(), getBundle(holder.freshHolder));
            freshFragment.setOrderBy(UrlBuilder.ORDER_BY_FRESH);
            freshFragment.setFilterPosition(HomeFilters.FILTER_FRESH);
            listFragment.add(freshFragment);
        } else {
            HomeFiltersFragment freshFragment = new HomeFiltersFragment();
            freshFragment.setOrderBy(UrlBuilder.ORDER_BY_FRESH);
            freshFragment.setFilterPosition(HomeFilters.FILTER_FRESH);
            listFragment.add(freshFragment);
        }

        if (holder.trendingHolder != null) {
            HomeFiltersFragment trendingFragment = (HomeFiltersFragment) Fragment.instantiate(getActivity(), HomeFiltersFragment.class.getName(), getBundle(holder.trendingHolder));
            trendingFragment.setOrderBy(UrlBuilder.ORDER_BY_TRENDING);
            trendingFragment.setFilterPosition(HomeFilters.FILTER_TRENDING);
            listFragment.add(trendingFragment);
        } else {
            HomeFiltersFragment trendingFragment = new HomeFiltersFragment();
            trendingFragment.setOrderBy(UrlBuilder.ORDER_BY_TRENDING);
            trendingFragment.setFilterPosition(HomeFilters.FILTER_TRENDING);
            listFragment.add(trendingFragment);
        }

        if (holder.topHolder != null) {
            HomeFiltersFragment topFragment = (HomeFiltersFragment) Fragment.instantiate(getActivity(), HomeFiltersFragment.class.getName(), getBundle(holder.topHolder));
            topFragment.setOrderBy(UrlBuilder.ORDER_BY_TOP_REVIEW);
            topFragment.setFilterPosition(HomeFilters.FILTER_TOP_RATED);
            listFragment.add(topFragment);
        } else {
            HomeFiltersFragment topFragment = new HomeFiltersFragment();
            topFragment.setOrderBy(UrlBuilder.ORDER_BY_TOP_REVIEW);
            topFragment.setFilterPosition(HomeFilters.FILTER_TOP_RATED);
            listFragment.add(topFragment);
        }

        // Child fragments belong to this fragment's own manager, so they live and die with it.
        adapter = new FiltersAdapter(getChildFragmentManager(), listFragment);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(holder.filter);

        // init reads each child's state from the adapter's list, so it must come after the adapter
        // is created.
        holder.init(adapter.getFragmentsList());
        setStates(holder);
    }

    private void initWithArguments() {
        Bundle args = getArguments();
        if (args != null) {
            holder = (Holder) args.getSerializable(AppConstants.STATES_KEY);
        }
    }

    private void doSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            holder = (Holder) savedInstanceState.getSerializable(HOLDER_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the holder keeps the selected tab and each child's state when the fragment is
        // recreated.
        outState.putSerializable(HOLDER_KEY, holder);
    }

    @Override
    public void onResume() {
        super.onResume();

        BusProvider.getInstance().post(new FiltersManagerCallback(true));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onHeaderFilterClick(OnClickFilterTriggersCallback filter) {
        viewPager.setCurrentItem(filter.getPage());
        // holder.filter must be set before the refresh below, which reads it to pick the tab's
        // items.
        holder.filter = filter.getPage();
        refreshTabletDetailsFragment();
    }

    public void refreshTabletDetailsFragment() {
        if (PhoneUtils.isTablet()) {

            // An empty Items is posted when filter matches no tab.
            Items items = new Items();
            if (holder.filter == HomeFilters.FILTER_FRESH) {
                items = (Items) holder.freshHolder.getResponseObject();
            } else if (holder.filter == HomeFilters.FILTER_TRENDING) {
                items = (Items) holder.trendingHolder.getResponseObject();
            } else if (holder.filter == HomeFilters.FILTER_TOP_RATED) {
                items = (Items) holder.topHolder.getResponseObject();
            }

            BusProvider.getInstance().post(new TabletFiltersManagerCallback(items));
        }
    }

    private void setListeners() {

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                holder.filter = position;

                // The refresh reads holder.filter 200 ms later, so after two quick swipes it shows
                // the later tab.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshTabletDetailsFragment();
                    }
                }, 200);

                BusProvider.getInstance().post(new ViewPagerFilterTriggersCallback(position));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * With null states the bundle stays empty, and the child finds nothing under STATES_KEY.
     */
    public Bundle getBundle(Serializable states) {
        Bundle args = new Bundle();
        if (states != null) {
            args.putSerializable(AppConstants.STATES_KEY, states);
        }

        return args;
    }

}
