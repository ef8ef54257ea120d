/*
 * Shows search results in the shared item-list layout, keyed by one search word held in a
 * SearchItemsHolderCallback. doSearch swaps in a fresh holder, stores the word, starts the
 * inherited request flow and posts OnSearchCallBack(true). getItemsCommand and getCacheKey read
 * the word to build the request and its cache entry. Results come back over the Otto bus and are
 * drawn by fillViews, which shows a no-results message naming the word when the list is empty.
 */
package com.renbevex.olamobiapp.ui.search;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.commands.items.GetSearchItemsCommand;
import com.renbevex.olamobiapp.ui.common.fragments.ItemsViewFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.search.callback.OnSearchCallBack;
import com.renbevex.olamobiapp.ui.tablet.callback.NavigationPaginationCallback;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.UtilUI;
import com.renbevex.olamobiapp.utils.controllers.FiltersController;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;
import com.renbevex.olamobiapp.utils.controllers.SearchKeyController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;
import com.squareup.otto.Subscribe;

public class SearchFragment extends ItemsViewFragment{
    public static Fragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Posts OnSearchCallBack(true) while the fragment is being constructed, and starts with a
     * holder whose key is the empty string, so getKey never returns null before setKey.
     */
    public SearchFragment(){
        BusProvider.getInstance().post(new OnSearchCallBack(true));
        holder = new SearchItemsHolderCallback();
    }
    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().post(new OnSearchCallBack(true));
    }
    /**
     * Search results posted on the bus land here: the holder is passed to the modelChange overload
     * that takes it, then loading is hidden, the left menu resized and filters cleared.
     */
    @Subscribe
    public void onItemsReceived(SearchItemsHolderCallback itemsRequest) {
        modelChange(itemsRequest);
        hideLoading();
        resizeLeftMenu();
        removeFilters();
    }
    /**
     * Clears both the tablet and the phone filter state, whichever layout is in use.
     */
    public void removeFilters() {
        FiltersController.instance().removeFiltersTablet();
        FiltersController.instance().removeFiltersPhone();
    }

    /**
     * On a phone the fragment in R.id.container is resized; on a tablet the lookup goes one level
     * deeper, into that fragment's child left-side container.
     */
    public void resizeLeftMenu() {
        Fragment filterFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        if (PhoneUtils.isTablet()) {
            filterFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().findFragmentById(R.id.tabletLeftSideContainer);
        }
        UtilUI.resizeHeightLeftMenuWhenFilters(getActivity(), filterFragment);
    }

    private void setGridViewParams() {
        if (PhoneUtils.isTablet()) {
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            if (PhoneUtils.isLandscape()) {
                params.height = (int) (PhoneUtils.getScreenContentHeight() - getResources().getDimension(R.dimen.header_height_size));
            } else {
                params.height = (int) (PhoneUtils.getScreenContentHeight());
            }
            gridView.setLayoutParams(params);
        }
    }

    public void setMessageNoItemsByCriteria() {
        // Translated text, then ' : "', the key and '"'; for the key chess this gives <text> :
        // "chess".
        String message = TranslationsController.instance().getString(StringsIds.NO_SEARCH_RESULTS_KEY)+" : \""+getKey()+"\"";
        txtNoItemsByCriteriaMessage.setText(message);
    }

    @Subscribe
    public void modelChange(NavigationPaginationCallback paginationCallback){
        holder.setResponseObject(paginationCallback.getItems());
        fillViews();
    }
    @Override
    protected void fillViews() {
        super.fillViews();
        if (holder.getItemsList().isEmpty()) {
            setMessageNoItemsByCriteria();
        }
    }

    /**
     * The holder's setKey also pushes the word into SearchKeyController; the analytics action
     * reads the word back through getKey.
     */
    public void setKey(String key) {
        ((SearchItemsHolderCallback) holder).setKey(key);
        GoogleAnalyticsController.instance().sendAction("search", getKey(), "search word");
    }

    public String getKey() {
        return ((SearchItemsHolderCallback) holder).getKey();
    }

    /**
     * Carries the search word alongside the result items, so a response keeps the word it was
     * requested for.
     */
    public static class SearchItemsHolderCallback extends RequestItemsHolderCallback{
        private static final long serialVersionUID = 4757001345352622837L;
        private String key = "";
        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            SearchKeyController.instance().setQueryKey(key);
            this.key = key;
        }
        @Override
        public void setAttributes(RequestItemsHolderCallback itemsHolderCallback) {
            // Copies the key without touching SearchKeyController; an argument of any other
            // subtype throws ClassCastException.
            this.key = ((SearchItemsHolderCallback)itemsHolderCallback).getKey();
        }
    }

    @Override
    public int getLayoutId() {
      return R.layout.items_list_fragment;
    }

    @Override
    public Command getItemsCommand(String userId, int pageNumber, int pageSize, long synchronizationTime) {
        // Each command gets a new holder with an empty key, while the word goes to the command
        // directly.
        return new GetSearchItemsCommand(userId, getKey(), pageNumber, pageSize, new SearchItemsHolderCallback());
    }
    public Command getMostPopularItemsCommand(int skip, int take) {
        return null;
    }
    /**
     * Copies this fragment's current word into the given holder through setKey, which also updates
     * SearchKeyController.
     */
    protected void putAttributes(RequestItemsHolderCallback holder){
        SearchItemsHolderCallback h = (SearchItemsHolderCallback) holder;
        h.setKey(((SearchItemsHolderCallback) this.holder).getKey());
    }
    @Override
    protected String getCacheKey() {
        // The search word is appended so each search keeps its own cache entry.
        return  this.getClass().getCanonicalName() + getKey();
    }
    /**
     * Order matters: the new holder drops the old word and results, and setKey runs before
     * doRequestManagement so the request and cache key use the new word.
     */
    public void doSearch(String key) {
        this.holder = new SearchItemsHolderCallback();
        setKey(key);
        doRequestManagement();
        BusProvider.getInstance().post(new OnSearchCallBack(true));
    }

}
