/*
 * Shows a paged list of the items in one category and keeps it in step with replies that arrive on
 * the event bus. The category lives on the holder object created in the constructor, so the
 * constructor must run before setCategory, and getCategory reads the category back from there when
 * a request command is built. Replies reach the @Subscribe methods: refresh-on-top replies go to
 * modelChangeRefreshOnTop, page replies go to modelChange, and a network error with a status loads
 * the list cached under this category's key.
 */
package com.renbevex.olamobiapp.ui.categories.bycriteria.filters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.categories.Category;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.ErrorNetworkCallback;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.commands.categories.GetCategoryItemsCommand;
import com.renbevex.olamobiapp.ui.categories.bycriteria.adapters.ItemsByCategoryAdapter;
import com.renbevex.olamobiapp.ui.common.adapters.GenericItemsAdapter;
import com.renbevex.olamobiapp.ui.common.fragments.ItemsViewFragment;
import com.renbevex.olamobiapp.ui.tablet.callback.NavigationPaginationCallback;
import com.renbevex.olamobiapp.ui.tablet.callback.ShadowLeftSideCallback;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.UtilUI;
import com.renbevex.olamobiapp.utils.controllers.FiltersController;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ItemsByCategoryFragment extends ItemsViewFragment {

    public static ItemsByCategoryFragment newInstance(Category category) {
        ItemsByCategoryFragment f = new ItemsByCategoryFragment();
        f.setCategory(category);
        return f;
    }

    /**
     * The cast works only because the constructor has already assigned an
     * ItemsByCategoryHolderCallback to holder.
     */
    public void setCategory(Category category) {
        ((ItemsByCategoryHolderCallback)holder).category = category;
    }

    private Category getCategory() {
        return ((ItemsByCategoryHolderCallback)holder).category;
    }

    /**
     * A holder type that also carries the category. onItemsReceived subscribes to this type, so
     * the fragment is notified when instances of it are posted.
     */
    public static class ItemsByCategoryHolderCallback extends RequestItemsHolderCallback {

        private static final long serialVersionUID = 8664617390218147195L;

        public Category category;

        @Override
        public void setAttributes(RequestItemsHolderCallback holderCallback) {
            // Copies only the category, and the cast throws ClassCastException for any other
            // RequestItemsHolderCallback subclass.
            category = ((ItemsByCategoryHolderCallback)holderCallback).category;
        }
    }

    public ItemsByCategoryFragment() {
        holder = new ItemsByCategoryHolderCallback();
    }

    protected GenericItemsAdapter getAdapter() {
        return new ItemsByCategoryAdapter(getActivity(), R.layout.items_list_row, holder.getItemsList());
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup rootView) {
        super.initViews(inflater, rootView);
        // The margin is set on phones and on tablets in portrait, and skipped only on a tablet in
        // landscape.
        if (!PhoneUtils.isTablet() || !PhoneUtils.isLandscape()) {
            gridView.setIndicatorTopMargin(getActivity().getResources().getDimensionPixelSize(R.dimen.header_top_height_size));
        }
    }

    @Subscribe
    public void onItemsReceived(ItemsByCategoryHolderCallback callback) {
        // The flag comes from the command builders below: true from getRefreshOnTopItemsCommand
        // and false from getItemsCommand.
        if (callback.isRefreshOnTopRequest()) {
            modelChangeRefreshOnTop(callback);
        } else {
            modelChange(callback);
            if (PhoneUtils.isTablet()) {
                BusProvider.getInstance().post(new ShadowLeftSideCallback());
            }
        }
        // Filters are hidden after both kinds of reply.
        hideFilters();
    }

    @Subscribe
    public void onErrorNetworkResponse(ErrorNetworkCallback callback) {
        // An error with a null status is ignored: nothing is loaded from the cache and the filters
        // stay as they are.
        if (callback.getStatus() != null) {
            loadItemsFromCache();
            hideFilters();
        }
    }

    @Subscribe
    public void modelChange(NavigationPaginationCallback callback) {
        // The items carried by the pagination event become the holder's model before fillViews
        // redraws from it.
        holder.setResponseObject(callback.getItems());
        fillViews();
    }

    @Override
    protected void makeRefreshOnTop(String userInternalId, PullToRefreshBase refreshView) {
        final long sinceUpdateTime = getSyncTime();
        // An empty list gives -1, so nothing is requested and the refresh view is not put into its
        // refreshing state.
        if (sinceUpdateTime != -1) {
            refreshView.setRefreshingOnTop();
            sendRequestCommand(getRefreshOnTopItemsCommand(userInternalId, sinceUpdateTime));
        }
    }

    @Override
    public Command getItemsCommand(String userInternalId, int pageToRequest, int nbItemsPerPage, long syncTime) {
        RequestItemsHolderCallback holderCallback = new ItemsByCategoryHolderCallback();
        holderCallback.setIsRefreshOnTopRequest(false);
        holderCallback.syncTime = syncTime;
        return new GetCategoryItemsCommand(userInternalId, getCategory(), pageToRequest, nbItemsPerPage, holderCallback);
    }

    public Command getRefreshOnTopItemsCommand(String userInternalId, long syncTime) {
        ItemsByCategoryHolderCallback holderCallback = new ItemsByCategoryHolderCallback();
        holderCallback.setIsRefreshOnTopRequest(true);
        holderCallback.syncTime = syncTime;
        // Always asks for page 1 at the normal page size and carries the first item's date as
        // syncTime.
        return new GetCategoryItemsCommand(userInternalId, getCategory(), 1, getPageSize(), holderCallback);
    }

    /**
     * Uses the dateAdded of the first item in the holder's list. For example, a first item with
     * dateAdded 1500 gives 1500, and an empty list gives -1.
     */
    public long getSyncTime() {
        long sinceUpdateTime = -1;
        List<Item> itemList = holder.getItemsList();
        if (itemList.size() > 0) {
            sinceUpdateTime = itemList.get(0).getDateAdded();
        }
        return sinceUpdateTime;
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        // Mode.BOTH allows pulling at both the start and the end of the list.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    protected String getCacheKey() {
        // Appending the category id gives each category its own cache entry; for id 7 the key is
        // the canonical class name followed by 7. A category must have been set, or getId fails on
        // null.
        return getClass().getCanonicalName() + ((ItemsByCategoryHolderCallback)holder).category.getId();
    }

    private void hideFilters() {
        // Shared by the reply path and the error path, so both leave the header filters hidden and
        // the left menu resized.
        FiltersController.instance().hideHeaderFilters();
        UtilUI.resizeLeftMenu(getActivity());
    }

}
