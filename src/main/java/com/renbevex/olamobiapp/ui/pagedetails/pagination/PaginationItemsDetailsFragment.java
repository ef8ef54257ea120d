/*
 * Shows a list of items as swipeable detail pages and loads further pages from the server as the
 * user nears the end of the list. The state lives in one serializable holder: the items response,
 * the selected page and a flag that blocks a second request while one is in flight. The pager
 * adapter reads the same holder. Page changes call requestPagination, which sends the command set
 * through setCommand. Bus events then replace or extend the holder's items and refresh the
 * adapter. Swiping at the first page, or reaching an idle scroll state before any other state
 * change, triggers a back press.
 */
package com.renbevex.olamobiapp.ui.pagedetails.pagination;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telratro.appwall.classic.AppwallFactory;
import com.telratro.appwall.event.TelratroLifecycle;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.model.items.Items;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.commands.GetItemsCommand;
import com.renbevex.olamobiapp.ui.common.UserActionDispatcher;
import com.renbevex.olamobiapp.ui.common.adapters.GenericItemsAdapter;
import com.renbevex.olamobiapp.ui.common.callbacks.OnHideHeaderCallBack;
import com.renbevex.olamobiapp.ui.common.callbacks.OnShowHeaderCallBack;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.pagedetails.ItemDetailsFragment;
import com.renbevex.olamobiapp.ui.tablet.callback.ListPaginationCallback;
import com.renbevex.olamobiapp.ui.tablet.callback.NavigationPaginationCallback;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.AppLogger;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.history.common.HistoryController;
import com.renbevex.olamobiapp.utils.history.common.HistoryStates;
import com.squareup.otto.Subscribe;

public class PaginationItemsDetailsFragment extends BaseFragment {

    private static final String ITEMS_KEY = "items_key";
    private ViewPager pager;
    /**
     * Created in initAdapters only when null, and cleared in onDestroyView so a new view gets a
     * new adapter; each holder update is followed by notifyDataSetChanged on it.
     */
    private PagerAdapter adapter;
    /**
     * Shared with the adapter. It can be replaced as a whole from saved state or arguments, so
     * initAdapters points an existing adapter at the current instance.
     */
    private PaginationItemsDetailsHolderCallback holder = new PaginationItemsDetailsHolderCallback();
    /**
     * Supplied from outside through setCommand; while it is null, requestPagination never loads
     * more pages.
     */
    private GetItemsCommand command;

    /**
     * Handed to each detail page when the adapter creates it, so a later change reaches only pages
     * created afterwards.
     */
    private boolean fromClickOnGame;

    public PaginationItemsDetailsFragment() {
        AppLogger.log("adapter", "PaginationItemsDetailsFragment -> PaginationItemsDetailsFragment()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLogger.log("logger", "PaginationItemsDetailsFragment onCreateView" + (System.currentTimeMillis() - GenericItemsAdapter.startActionTime));

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.item_details_pagination_fragment, null, false);

        // Arguments are read after the saved state, so when both exist the holder from the
        // arguments replaces the restored one.
        doSavedInstanceState(savedInstanceState);
        initWithArguments();

        initViews(rootView);
        initAdapters();
        setListeners();

        setStates(holder);

        AppLogger.log("logger", "PaginationItemsDetailsFragment end onCreateView" + (System.currentTimeMillis() - GenericItemsAdapter.startActionTime));

        // The restored page may already be near the end of the list, so pagination is checked
        // without waiting for a swipe.
        requestPagination(holder.sectionSelectionPosition);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The holder carries the page position and request flag as well as the items, so both
        // survive recreation.
        outState.putSerializable(ITEMS_KEY, holder);
    }

    private void doSavedInstanceState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            holder = (PaginationItemsDetailsHolderCallback) savedInstanceState.getSerializable(ITEMS_KEY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the OnHideHeaderCallBack posted on each page change, so the header comes
        // back when this screen stops being active.
        BusProvider.getInstance().post(new OnShowHeaderCallBack());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again for this kept fragment has a new pager, and a kept fragment a new child
        // fragment manager: both get a new adapter.
        adapter = null;
    }

    private void initWithArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            holder = (PaginationItemsDetailsHolderCallback) arguments.getSerializable(AppConstants.STATES_KEY);
        }
    }

    private void initViews(ViewGroup rootView) {
        pager = (ViewPager) rootView.findViewById(R.id.vpPager);
        // ViewPager raises values below 1 to 1, so one page on each side is still kept.
        pager.setOffscreenPageLimit(0);
    }

    private void setListeners() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Holds the selected page as seen at the last scroll state change, or -1 before the
            // first one and after a back press from page 0.
            int mPosition = -1;

            @Override
            public void onPageSelected(int position) {
                // The app wall goes first, then the new position is stored before
                // requestPagination reads the list size against it.
                showAppWall();
                holder.sectionSelectionPosition = position;
                requestPagination(position);
                BusProvider.getInstance().post(new OnHideHeaderCallBack());
                UserActionDispatcher.needToShowRightContainer = true;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Example: on page 0 the user drags right; DRAGGING stores mPosition 0, no page is
                // selected, and at IDLE both values are 0, so the screen goes back and mPosition
                // resets to -1.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (mPosition == 0 && holder.sectionSelectionPosition == mPosition) {
                        getBaseActivity().onBackPressed();
                        mPosition = -1;
                    } else if (mPosition == -1) {
                        getBaseActivity().onBackPressed();

                        mPosition = holder.sectionSelectionPosition;
                    } else {
                        mPosition = holder.sectionSelectionPosition;
                    }
                } else {
                    // Dragging and settling states only record the page, which the next idle state
                    // compares against.
                    mPosition = holder.sectionSelectionPosition;
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // The same app wall check runs when leaving by back as on each page change.
        showAppWall();
        return super.onBackPressed();
    }

    private void showAppWall() {
        // The wall starts only with a network and only until the application records it as shown.
        if (CommonApplicationController.instance().isNetworkAvailable() && !CommonApplicationController.instance().isShowedAppWall()) {
            AppwallFactory.createAppwall(getContext(), "App Wall").setLifecycle(new TelratroLifecycle() {
                @Override
                public void onLifecycleEvent(Event event) {
                    // The shown flag is set only when the wall reports its CREATE event, not when
                    // start is called.
                    if (event.getLifecycle() == EnumLifecycle.CREATE) {
                        CommonApplicationController.instance().setShowedAppWall(true);
                    }
                }
            }).start();
        }
    }

    private void requestPagination(int position) {
        // A request fires once the page is within four of the end, e.g. with 20 items, page 16
        // gives 16 - 4 = 16 <= 16 and requests, while page 15 does not.
        if (command != null && holder.getItemsList().size() - 4 <= position && holder.needRequest) {
            // Cleared before sending so that later page changes do not send the same request
            // again; the response handlers set it back to true.
            holder.needRequest = false;
            requestItems();
        }
    }

    private void requestItems() {
        // When there is no next page nothing is sent, and needRequest stays false, so no further
        // request is made until a response handler resets it.
        if (holder.getItems().hasNextPage()) {
            int nextPage = holder.getItems().getNextPage();
            command.setPage(nextPage);
            // Each request gets a new holder callback, so the response comes back in its own
            // object rather than in the fragment's holder.
            command.setHolderCallback(new PaginationItemsDetailsHolderCallback());
            sendRequestCommand((Command) command);
        }
    }

    @Subscribe
    public void onItemsReceived(PaginationItemsDetailsHolderCallback paginationItemsHolderCallback) {
        // Saves the old response before it is replaced, so its items can be merged into the new
        // one.
        Items currentItems = holder.getItems();

        holder.setResponseObject(paginationItemsHolderCallback.getItems());

        // The old items go in front of the newly loaded ones. This keeps every page at its index,
        // so the current page does not shift.
        holder.getItemsList().addAll(0, currentItems.getItems());

        adapter.notifyDataSetChanged();

        holder.needRequest = true;

        // On tablets the merged items are posted for the navigation list; on phones they are
        // written into the last history state, which is cast to RequestItemsHolderCallback.
        if (PhoneUtils.isTablet()) {
            BusProvider.getInstance().post(new NavigationPaginationCallback(holder.getItems()));
        } else {
            HistoryStates historyStates = HistoryController.instance().peekLastState();
            if (historyStates != null) {
                RequestItemsHolderCallback previousState = (RequestItemsHolderCallback) historyStates.getStates();
                previousState.setResponseObject(holder.getResponseObject());
            }
        }
    }

    @Subscribe
    public void onItemsReceived(ListPaginationCallback listPaginationCallback) {
        // Items paginated from the list screen replace the response as they are, with no merge,
        // since that list already holds the earlier pages.
        holder.setResponseObject(listPaginationCallback.getItems());

        adapter.notifyDataSetChanged();

        holder.needRequest = true;
    }

    private void initAdapters() {
        if (adapter == null) {
            adapter = new PagerAdapter(getChildFragmentManager(), holder);
            pager.setAdapter(adapter);
        } else {
            // The existing adapter is kept, but it must read the holder that saved state or
            // arguments may have just swapped in.
            adapter.holder = holder;
        }
        // Restores the stored page, e.g. after recreation.
        pager.setCurrentItem(holder.sectionSelectionPosition);
    }

    public void setSectionSelectionPosition(int sectionSelectionPosition) {
        holder.sectionSelectionPosition = sectionSelectionPosition;
    }

    /**
     * Jumps to the page without animation and stores it first, so the pagination check uses the
     * new position.
     */
    public void setCurrentItem(int sectionSelectionPosition) {
        setSectionSelectionPosition(sectionSelectionPosition);
        pager.setCurrentItem(sectionSelectionPosition, false);
        requestPagination(sectionSelectionPosition);
    }

    public void setItems(Items items) {
        // May run before the view exists; the adapter is notified only when it has been created.
        holder.setResponseObject(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void modelChange(Items items) {
        // The old pages are dropped while the shared holder still lists their items.
        pager.setAdapter(null);
        holder.setResponseObject(items);
        adapter = new PagerAdapter(getChildFragmentManager(), holder);
        pager.setAdapter(adapter);
        // Also stores position 0 and checks whether the first page already needs the next page.
        setCurrentItem(0);
    }

    public void setCommand(GetItemsCommand command) {
        this.command = command;
    }

    /**
     * One detail page per entry in the holder's item list; FragmentStatePagerAdapter keeps only
     * pages near the current one and saves the state of the others.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {


        /**
         * Public so the fragment can point it at a replaced holder without building a new adapter.
         */
        public PaginationItemsDetailsHolderCallback holder;

        public PagerAdapter(FragmentManager fragmentManager, PaginationItemsDetailsHolderCallback holder) {
            super(fragmentManager);
            this.holder = holder;
        }

        @Override
        public int getCount() {
            return holder.getItemsList().size();
        }

        @Override
        public Fragment getItem(int position) {
            // A null entry yields a null fragment; otherwise a new ItemDetailsFragment gets the
            // item and the current fromClickOnGame value.
            Item item = holder.getItemsList().get(position);
            Fragment fragment = null;
            if (item != null) {
                AppLogger.log("adapter", "adapter  " + position + " " + item.getTitle());
                ItemDetailsFragment itemPaginationDetailsFragment = ItemDetailsFragment.newInstance();
                itemPaginationDetailsFragment.setItem(item);
                itemPaginationDetailsFragment.setFromClickOnGame(isFromClickOnGame());
                fragment = itemPaginationDetailsFragment;
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            super.destroyItem(container, position, object);
            // The holder may list fewer items by now than when the page was made.
            Item item = position < getCount() ? holder.getItemsList().get(position) : null;
            AppLogger.log("adapter", "destroyItem  " + position + " " + (item == null ? "" : item.getTitle()));

            // Also removes the page through its own fragment manager in a separately committed
            // transaction, for positions up to and including the current count: with 5 items,
            // position 5 is removed and 6 is not.
            if (position <= getCount()) {
                FragmentManager manager = ((Fragment) object).getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment) object);
                trans.commit();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return "";
        }
    }


    /**
     * Serializable state shared by the fragment and its adapter; the same type also carries each
     * pagination response over the bus.
     */
    public static class PaginationItemsDetailsHolderCallback extends RequestItemsHolderCallback {
        private static final long serialVersionUID = 1574990935545501288L;

        /**
         * Index of the page selected in the pager, saved and restored with the holder.
         */
        public int sectionSelectionPosition = 0;

        /**
         * True when a new page may be requested; false from sending a request until its response
         * arrives.
         */
        public boolean needRequest = true;
    }

    public boolean isFromClickOnGame() {
        return fromClickOnGame;
    }

    public void setFromClickOnGame(boolean fromClickOnGame) {
        this.fromClickOnGame = fromClickOnGame;
    }

    public String getItemURL() {
        // Reads the entry at the pager's current page, which must lie inside the list; a null
        // entry gives an empty string.
        Item item = holder.getItemsList().get(pager.getCurrentItem());
        return item == null ? "" : item.getPermalink();
    }

}
