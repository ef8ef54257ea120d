/*
 * One tab of the home grid, listing items in a single order (fresh, trending or top) set through
 * setOrderBy and setFilterPosition. Its state lives in a HomeFiltersHolderCallback that also
 * serves as the request callback. Each command gets a new callback stamped with the tab's orderBy,
 * and the result comes back over the event bus to onItemsReceived. The fresh tab also allows a
 * pull at the top, which fetches page 1 with the top item's date as sync time and merges the
 * result at the top. On tablets the selected tab sends its items to a details pane and takes
 * paging back from it over the bus.
 */
package com.renbevex.olamobiapp.ui.filters;

import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.ErrorNetworkCallback;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.commands.items.GetHomeItemsCommand;
import com.renbevex.olamobiapp.ui.common.OnBlurChangeCallback;
import com.renbevex.olamobiapp.ui.common.fragments.ItemsViewFragment;
import com.renbevex.olamobiapp.ui.common.util.AppRaterLauncher;
import com.renbevex.olamobiapp.ui.common.util.FacebookLikeLauncher;
import com.renbevex.olamobiapp.ui.home.HomeFilters;
import com.renbevex.olamobiapp.ui.tablet.callback.ListPaginationCallback;
import com.renbevex.olamobiapp.ui.tablet.callback.NavigationPaginationCallback;
import com.renbevex.olamobiapp.ui.tablet.callback.ShadowLeftSideCallback;
import com.renbevex.olamobiapp.ui.tutorial.TutorialController;
import com.renbevex.olamobiapp.utils.AppLogger;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.controllers.FiltersController;
import com.squareup.otto.Subscribe;

import java.util.List;

public class HomeFiltersFragment extends ItemsViewFragment {

    /**
     * No order is set here, so the tab keeps the holder's fresh defaults.
     */
    public static Fragment newInstance() {
        HomeFiltersFragment filters = new HomeFiltersFragment();
        filters.setSwipeToRight(false);

        return filters;
    }

    /**
     * State object and bus event in one: orderBy routes a result to its tab, and filterPosition is
     * the tab's HomeFilters index.
     */
    public static class HomeFiltersHolderCallback extends RequestItemsHolderCallback {

        private static final long serialVersionUID = -3235661613576513110L;
        public String             orderBy          = UrlBuilder.ORDER_BY_FRESH;
        public int                filterPosition   = HomeFilters.FILTER_FRESH;
    }

    public HomeFiltersFragment() {
        super();
        // Every accessor below casts holder to this subclass, so it must be set here before any of
        // them runs.
        holder = new HomeFiltersHolderCallback();
        // A swipe over a home row turns the tab, for new and restored tabs alike.
        setSwipeToRight(false);
    }

    @Subscribe
    public void onItemsReceived(HomeFiltersHolderCallback event) {
        // Every tab subscribes to the same event type, so a result is taken only when its orderBy
        // matches this tab's. Refresh-on-top results merge at the top.
        if (!getOrderBy().equals(event.orderBy)) {
            return;
        }
        if (event.isRefreshOnTopRequest()) {
            modelChangeRefreshOnTop(event);
        } else {
            modelChange(event);

            // Only the fresh tab, after a full load, triggers the rater, the like prompt, the
            // tutorial and the tablet shadow.
            if (isByFresh()) {

                // Show dialog of rater or facebook 
                // Also start tutorial if has to start
                AppRaterLauncher.instance().launchRater(getFragmentManager());
                FacebookLikeLauncher.instance().launchRater();
                showTutorial();

                if (PhoneUtils.isTablet()) {
                    BusProvider.getInstance().post(new ShadowLeftSideCallback());
                }
            }
        }
    }

    @Override
    protected void notifyTabletPaginationDetails() {

        // Phones have no details pane, and only the tab selected in FiltersController posts, so
        // the pane shows a single list.
        if (!PhoneUtils.isTablet()) {
            return;
        }

        if (FiltersController.instance().getSelectedFilter() == getFilterPosition()) {
            BusProvider.getInstance().post(new ListPaginationCallback(holder.getItems()));
        }
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        // Fresh allows pulling at both ends, where top triggers makeRefreshOnTop; other orders
        // keep the base mode.
        return isByFresh() ? PullToRefreshBase.Mode.BOTH : super.getRefreshMode();
    }

    private boolean isByFresh() {
        return ((HomeFiltersHolderCallback) holder).orderBy.equals(UrlBuilder.ORDER_BY_FRESH);
    }

    @Override
    protected void makeRefreshOnTop(String userInternalId, PullToRefreshBase refreshView) {
        // -1 means the list is empty, so there is no date to sync from and no top refresh starts.
        long syncTime = getSyncTime();

        if (syncTime == -1) {
            return;
        }

        refreshView.setRefreshingOnTop();
        sendRequestCommand(getRefreshOnTopItemsCommand(userInternalId, syncTime));
    }

    @Subscribe
    public void modelChange(NavigationPaginationCallback navigation) {
        // Only the selected tab's list is the one paged in the details pane.
        if (FiltersController.instance().getSelectedFilter() != getFilterPosition()) {
            return;
        }
        // getItem(0) expects the paged list to hold at least one item.
        AppLogger.log("HomeFiltersFragment", "modelChange." + navigation.getItems().getItem(0));
        holder.setResponseObject(navigation.getItems());
        fillViews();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The first row is given the height of the header dimension, in pixels.
        adapter.setCustomFirstRowHeight((int) getActivity().getResources().getDimension(R.dimen.header_height_size));
    }

    @Subscribe
    public void onErrorNetworkResponse(ErrorNetworkCallback error) {
        // Only errors that carry a status fall back to the cache, read under this tab's own key.
        if (error.getStatus() != null) {
            loadItemsFromCache();
            // Start tutorial if has to start
            showTutorial();
        }
    }

    private void showTutorial() {
        if (TutorialController.instance().hasToLoadTutorial()) {
            // Posting to the grid's queue defers the tutorial until the current work on the UI
            // thread has finished.
            gridView.post(new Runnable() {
                public void run() {
                    // The tab may have left the screen since; the tutorial waits for its next list.
                    if (!isAdded()) {
                        return;
                    }
                    BusProvider.getInstance().post(new OnBlurChangeCallback(true));
                    TutorialController.instance().showTutorial(getFragmentManager());
                }
            });
        }
    }

    @Override
    public Command getItemsCommand(String userInternalId, int page, int pageSize, long refreshTime) {
        // Each request gets its own callback carrying this tab's order, so the result can be
        // matched back in onItemsReceived.
        HomeFiltersHolderCallback callback = new HomeFiltersHolderCallback();
        callback.orderBy = getOrderBy();
        callback.setIsRefreshOnTopRequest(false);

        return new GetHomeItemsCommand(userInternalId, page, pageSize, getOrderBy(), callback);
    }

    public Command getRefreshOnTopItemsCommand(String userInternalId, long refreshTime) {
        // Always page 1 at the normal page size; syncTime carries the date of the list's current
        // top item.
        HomeFiltersHolderCallback callback = new HomeFiltersHolderCallback();
        callback.orderBy = getOrderBy();
        callback.setIsRefreshOnTopRequest(true);
        callback.syncTime = refreshTime;

        return new GetHomeItemsCommand(userInternalId, 1, getPageSize(), callback.orderBy, callback);
    }

    public long getSyncTime() {
        long result = -1;

        List<Item> items = holder.getItemsList();
        if (items.size() > 0) {
            // The first item's dateAdded becomes the sync time: a list whose top item has
            // dateAdded 1500 yields 1500, an empty list yields -1.
            result = items.get(0).getDateAdded();
        }

        return result;
    }

    @Override
    protected String getCacheKey() {
        // Appending the order keeps a separate cache entry for each of the three tabs, which share
        // one class name.
        return getClass().getCanonicalName() + getOrderBy();
    }

    public void setOrderBy(String orderBy) {
        ((HomeFiltersHolderCallback) holder).orderBy = orderBy;
    }

    public String getOrderBy() {
        return ((HomeFiltersHolderCallback) holder).orderBy;
    }

    public void setFilterPosition(int filter) {
        ((HomeFiltersHolderCallback) holder).filterPosition = filter;
    }

    public int getFilterPosition() {
        return ((HomeFiltersHolderCallback) holder).filterPosition;
    }
}
