/*
 * Base fragment for a pull-to-refresh grid of items, whose data lives in a
 * RequestItemsHolderCallback held in the holder field. onCreateView inflates the layout and wires
 * listeners, then swaps in a holder from the arguments or from saved state. onResume then either
 * fills the grid from items already held, loads the cache when offline, or requests page 1.
 * modelChange and modelChangeRefreshOnTop merge a received holder into this one and redraw.
 * Reaching the last row requests the next page, and onPause writes the held items to the cache
 * under the subclass's key.
 */
package com.renbevex.olamobiapp.ui.common.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.model.items.Items;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.commands.GetItemsCommand;
import com.renbevex.olamobiapp.ui.common.UserActionDispatcher;
import com.renbevex.olamobiapp.ui.common.adapters.GenericItemsAdapter;
import com.renbevex.olamobiapp.ui.common.adapters.OnRowClickListener;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.common.util.header.HeaderHelper;
import com.renbevex.olamobiapp.ui.home.adapters.ItemsAdapter;
import com.renbevex.olamobiapp.ui.tablet.callback.ListPaginationCallback;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.CacheUtils;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.controllers.UserProfileController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import java.io.Serializable;
import java.util.List;

/**
 * The fragment is its own row-click, swipe, long-click and header scroll listener. setListeners
 * registers it with the adapter, and initViews passes it to HeaderHelper.
 */
public abstract class ItemsViewFragment extends BaseFragment implements OnRowClickListener,
        GenericItemsAdapter.OnSwipeToRightListener, AdapterView.OnItemLongClickListener, HeaderHelper.ScrollListener {

    private static final String HOLDER_KEY = "HOLDER_KEY";
    protected PullToRefreshGridView gridView;
    protected GenericItemsAdapter adapter;
    protected LinearLayout noItemsByCriteriaLayout;
    protected TextView txtNoItemsByCriteriaMessage;

    /**
     * When false, makePaginationRequest never sends a page request and only completes the refresh
     * indicator.
     */
    private boolean isWithPagination = true;
    /**
     * Highest page number already requested. A page is sent only if its number is greater, so
     * repeated last-item events for one page send a single request.
     */
    private int lastPageLoaded = 0;
    private HeaderHelper headerHelper = HeaderHelper.instance();
    /**
     * Must be non-null before onCreateView runs, because initViews reads it through getAdapter and
     * setViewsSelection. It holds the item list, the paging details and the saved selection.
     */
    protected RequestItemsHolderCallback holder;
    /**
     * Read in onCreateView. When it is null, every request goes out with an empty user id.
     */
    private UserProfile userProfile;

    /**
     * When false, onSwipeToRight ignores swipes.
     */
    private boolean swipeToRight = true;

    /**
     * The order matters. initViews creates gridView and adapter, which setListeners and the later
     * setViewsSelection calls need. A holder restored afterwards is shown once fillViews passes
     * its list to adapter.modelChange.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(getActivity());

        setStates(holder);

        // The views go into a new, empty FrameLayout. This same root is returned by getView and
        // rebuilt in onConfigurationChanged.
        initViews(inflater, rootView);
        setListeners();

        initWithArguments();
        // Runs after initWithArguments, so a saved holder overrides one passed in the arguments.
        doSavedInstanceState(savedInstanceState);

        userProfile = UserProfileController.instance().getUser();

        return rootView;
    }

    /**
     * super registers the fragment on the bus first. doRequestManagement then chooses between
     * redrawing, reading the cache and asking the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        doRequestManagement();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in doSavedInstanceState.
        outState.putSerializable(HOLDER_KEY, holder);
    }

    /**
     * super unregisters the fragment from the bus. The items are then cached for
     * loadItemsFromCache to use on a later offline start.
     */
    @Override
    public void onPause() {
        super.onPause();
        setStates(holder);
        makeCache();
    }

    /**
     * Rebuilds the UI inside the existing root for the new configuration. getAdapterLayoutId picks
     * the row layout by orientation. The new grid and adapter need their listeners again, and
     * fillViews redraws from the holder without a network request.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        initViews(inflater, (ViewGroup) getView());
        setListeners();
        fillViews();
    }

    private void makeCache() {
        // Stores the holder's whole Items object, paging details included, under the subclass's
        // cache key.
        CacheUtils.getInstance().saveItemsInCache(getCacheKey(), holder.getItems());
    }


    /**
     * A holder under AppConstants.STATES_KEY replaces the current one. The selection is applied
     * whenever arguments exist, even without a holder in them.
     */
    private void initWithArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            RequestItemsHolderCallback requestHolder = (RequestItemsHolderCallback) arguments.getSerializable(AppConstants.STATES_KEY);
            if (requestHolder != null) {
                holder = requestHolder;
            }
            setViewsSelection();
        }

    }

    private void doSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The cast assumes the value stored under HOLDER_KEY is a RequestItemsHolderCallback.
            holder = (RequestItemsHolderCallback) savedInstanceState.getSerializable(HOLDER_KEY);
            setViewsSelection();
        }
    }

    /**
     * Scrolls to the position last recorded by onScroll or goToInDetailsPage.
     */
    private void setViewsSelection() {
        gridView.getRefreshableView().setSelection(holder.getSelectionPosition());
    }

    /**
     * Items already held are simply redrawn. An empty list is filled from the cache when offline,
     * or from page 1 of the server when online.
     */
    protected void doRequestManagement() {

        if (holder.getItemsList().isEmpty()) {
            if (!CommonApplicationController.instance().isNetworkAvailable()) {
                loadItemsFromCache();
            } else {
                requestItems();
            }

        } else {
            fillViews();
        }

    }

    /**
     * The cached Items replace the held response. If the list is still empty, the grid is hidden
     * and the empty-state text becomes two translated lines: cannot-retrieve, then no-internet.
     */
    protected void loadItemsFromCache() {
        holder.setResponseObject(CacheUtils.getInstance().getItemsFromCache(getCacheKey()));
        if (holder.getItemsList().isEmpty()) {
            gridView.setVisibility(View.GONE);
            noItemsByCriteriaLayout.setVisibility(View.VISIBLE);

            TranslationsController translationsController = TranslationsController.instance();
            String message = translationsController.getString(StringsIds.CANNOT_RETRIEVE_ITEMS_KEY);
            message += "\n" + translationsController.getString(StringsIds.NO_INTERNET_CONNECTION_KEY);

            txtNoItemsByCriteriaMessage.setText(message);
        } else {
            fillViews();
        }
    }

    /**
     * Shows loading, hides the grid and clears the list, then asks for page 1 with getPageSize
     * items and lastItemId -1. The grid reappears only when fillViews runs.
     */
    protected void requestItems() {
        showLoading();
        gridView.setVisibility(View.GONE);

        holder.getItemsList().clear();

        String userInternalId = "";
        if (userProfile != null) {
            userInternalId = userProfile.getUserId();
        }
        sendRequestCommand(getItemsCommand(userInternalId, 1, this.getPageSize(), -1));
    }

    /**
     * Keeps the Items held before setResponseObject, then inserts their list at index 0, so
     * earlier rows precede the new ones. Example: holding A,B and receiving C,D gives the list
     * A,B,C,D, with paging details from the response.
     */
    protected void modelChange(RequestItemsHolderCallback requestHolder) {
        Items items = holder.getItems();
        holder.setResponseObject(requestHolder.getResponseObject());
        holder.getItemsList().addAll(0, items.getItems());

        fillViews();
        notifyTabletPaginationDetails();
    }

    /**
     * Only on tablets, posts the current Items wrapped in a ListPaginationCallback on the bus.
     */
    protected void notifyTabletPaginationDetails() {
        if (PhoneUtils.isTablet()) {
            BusProvider.getInstance().post(
                    new ListPaginationCallback(holder.getItems())
            );
        }
    }

    /**
     * Example: old total 25 and a response total of 12 replace the list with the response items,
     * set the total to 37 and set page 1. A response total of 3 inserts its items on top and adds
     * 1 to the total.
     */
    protected void modelChangeRefreshOnTop(RequestItemsHolderCallback requestHolder) {
        Items items = requestHolder.getItems();
        Items oldItems = this.holder.getItems();
        if (items.getTotalNumber() > 10) {
            //if more than 10 new items then update all items and page details
            oldItems.setItems(items.getItems());
            oldItems.setTotalNumber(oldItems.getTotalNumber() + items.getTotalNumber());
            oldItems.setCurrentPage(1);
            // Paging starts again after page 1.
            lastPageLoaded = 1;
        } else {
            //else assume that created 1 item, and add it only
            this.holder.getItemsList().addAll(0, items.getItems());
            oldItems.setTotalNumber(oldItems.getTotalNumber() + 1);
        }
        fillViews();
        notifyTabletPaginationDetails();
    }

    /**
     * Toggles the empty-state layout and gives the list to the adapter. It then ends any pull
     * refresh, records the holder as state, shows the grid and hides loading.
     */
    protected void fillViews() {

        List<Item> items = holder.getItemsList();
        if (!items.isEmpty()) {
            noItemsByCriteriaLayout.setVisibility(View.GONE);
        } else {
            noItemsByCriteriaLayout.setVisibility(View.VISIBLE);
        }

        adapter.modelChange(items);
        gridView.onRefreshComplete();

        setStates(holder);

        gridView.setVisibility(View.VISIBLE);

        hideLoading();
    }

    /**
     * A last-visible-item event drives pagination. A pull-down delegates to makeRefreshOnTop, and
     * a pull-up only stops the indicator when there is nothing further to load.
     */
    private void setRefreshListener(final PullToRefreshAdapterViewBase view) {

        view.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                makePaginationRequest(view);
            }
        });

        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                String userInternalId = "";
                if (userProfile != null) {
                    userInternalId = userProfile.getUserId();
                }
                makeRefreshOnTop(userInternalId, refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // With pagination on and no further page, the bottom indicator is ended at once.
                if (!holder.getItems().hasNextPage() && isWithPagination()) {
                    gridView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Does nothing here, so a pull-down has no effect unless a subclass overrides it.
     * getRefreshMode also defaults to pulling from the end only.
     */
    protected void makeRefreshOnTop(String userInternalId, PullToRefreshBase refreshView) {
    }

    /**
     * Acts only when online and the grid is visible. lastPageLoaded is updated as soon as a
     * request is sent, not when the response arrives. Example: next page 3 and lastPageLoaded 2
     * send page 3. Another event before the response sees 3 < 3 false and only completes the
     * refresh.
     */
    private void makePaginationRequest(PullToRefreshBase view) {
        if (isNetworkAvailable() && view.getVisibility() == View.VISIBLE) {
            if (holder.getItems().hasNextPage() && isWithPagination()) {
                int pageNumber = holder.getItems().getNextPage();
                if (lastPageLoaded < pageNumber) {
                    view.setRefreshingOnBottom();
                    String userInternalId = "";
                    if (userProfile != null) {
                        userInternalId = userProfile.getUserId();
                    }

                    sendRequestCommand(getItemsCommand(userInternalId, pageNumber, getPageSize(), -1));
                    lastPageLoaded = pageNumber;
                } else {
                    gridView.onRefreshComplete();
                }
            } else {
                gridView.onRefreshComplete();
            }
        }
    }

    /**
     * removeAllViewsInLayout clears the earlier layout when this runs again on a configuration
     * change.
     */
    protected void initViews(LayoutInflater inflater, ViewGroup rootView) {
        // remove old views
        rootView.removeAllViewsInLayout();

        // With a non-null root, inflate attaches the layout and returns rootView itself, so the
        // following lookups search the whole root.
        ViewGroup subView = (ViewGroup) inflater.inflate(getLayoutId(), rootView);

        this.txtNoItemsByCriteriaMessage = (TextView) subView.findViewById(R.id.txtNoItemsByCriteriaMessage);
        this.txtNoItemsByCriteriaMessage.setText(TranslationsController.instance().getString(AppConstants.NO_ITEMS_BY_CRITERIA_MESSAGE));
        this.noItemsByCriteriaLayout = (LinearLayout) subView.findViewById(R.id.noItemsByCriteriaLayout);

        gridView = (PullToRefreshGridView) subView.findViewById(R.id.pull_refresh_grid);
        gridView.setMode(getRefreshMode());
        // Passes this as the HeaderHelper.ScrollListener, whose onScroll records the first visible
        // row.
        headerHelper.setGridView(gridView, this);

        initAdapter();

        if (PhoneUtils.isTablet() && PhoneUtils.isLandscape()) {
            gridView.setIndicatorTopMargin(0);
        }
    }

    /**
     * Default allows pulling from the end only; subclasses override it to enable other modes.
     */
    protected PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.PULL_FROM_END;
    }

    /**
     * Creates a new adapter on every call, then restores the saved scroll position.
     */
    protected void initAdapter() {
        adapter = getAdapter();
        gridView.setAdapter(adapter);

        setViewsSelection();
    }

    protected GenericItemsAdapter getAdapter() {
        // The adapter is built over the holder's current list object.
        return new ItemsAdapter(this.getActivity(), getAdapterLayoutId(), holder.getItemsList());
    }

    /**
     * Landscape takes precedence: phone or tablet in landscape gets the land row. A tablet in
     * portrait gets the tablet row, and anything else gets the phone row.
     */
    private int getAdapterLayoutId() {
        return CommonApplicationController.instance().isLandscape() ? R.layout.items_list_row_land :
                PhoneUtils.isTablet() ? R.layout.items_list_row_tablet : R.layout.items_list_row;
    }

    /**
     * Needs gridView and adapter from initViews, so it must run after initViews every time.
     */
    private void setListeners() {
        setRefreshListener(gridView);
        adapter.setListener(this);
        adapter.setSwipeToRightListener(this);
    }

    /**
     * Rows per request; subclasses override it to change the page size.
     */
    public int getPageSize() {
        return AppConstants.DEFAULT_PAGE_SIZE;
    }

    public boolean isWithPagination() {
        return isWithPagination;
    }

    public void setWithPagination(boolean isWithPagination) {
        this.isWithPagination = isWithPagination;
    }

    public int getLayoutId() {
        return R.layout.items_list_fragment;
    }

    @Override
    public void onAdapterRowClick(AdapterView<?> adapterView, View view, int position, int id) {
        goToInDetailsPage(position);
    }

    /**
     * Stores the click time in the static GenericItemsAdapter.startActionTime. It saves the
     * position as the selection, so setViewsSelection later returns to it. The command repeats the
     * current page with the held page size and lastItemId 0. The cast requires getItemsCommand to
     * return a GetItemsCommand.
     */
    protected void goToInDetailsPage(int position, int... slideAnimation) {
        GenericItemsAdapter.startActionTime = System.currentTimeMillis();
        Item item = holder.getItem(position);

        holder.setSelectionPosition(position);

        if (item != null) {
            String userInternalId = "";
            if (userProfile != null) {
                userInternalId = userProfile.getUserId();
            }

            GetItemsCommand command = (GetItemsCommand) getItemsCommand(userInternalId,
                    holder.getItems().getCurrentPage(),
                    holder.getItems().getPageSize(),
                    0);

            UserActionDispatcher.openGameDetails(getActivity(), holder.getItems(), position, command);
        }
    }

    /**
     * Replaces the held response without redrawing; the change becomes visible at the next
     * fillViews.
     */
    public void setItems(Items items) {
        holder.setResponseObject(items);
    }

    @Override
    public void onSwipeToRight(int position) {
        if (isSwipeToRight()) {
            // Same path as a row click, plus slide-in and slide-out animation resources.
            goToInDetailsPage(position, R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //Dummy implementation
        return false;
    }

    /**
     * Returns the live holder rather than the base class's states field, so callers see the
     * current items and selection.
     */
    @Override
    public Serializable getStates() {
        return holder;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The first visible row, which setViewsSelection later passes to setSelection.
        holder.setSelectionPosition(firstVisibleItem);
    }

    public boolean isSwipeToRight() {
        return swipeToRight;
    }

    public void setSwipeToRight(boolean swipeToRight) {
        this.swipeToRight = swipeToRight;
    }

    /**
     * Shared by makeCache and loadItemsFromCache; subclasses need distinct keys so their cached
     * lists do not overwrite each other.
     */
    protected abstract String getCacheKey();

    /**
     * Page numbers start at 1 in requestItems. lastItemId is -1 for list requests and 0 for the
     * details command.
     */
    public abstract Command getItemsCommand(String userInternalId, int pageNumber, int pageSize, long lastItemId);
}
