/*
 * Lays out a two-pane tablet screen: a left container that starts with a filters fragment, and a
 * right container with a paged item-details fragment. onCreateView binds the views, sizes and
 * shows the panes by orientation, then installs both child fragments on a fresh start. Bus events
 * then drive the panes: the left and right change events pick a single pane and store the choice
 * in the static UserActionDispatcher.needToShowRightContainer, which setVisibility reads in
 * portrait, filter events refresh the right pane's items, and empty responses hide it.
 */
package com.renbevex.olamobiapp.ui.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.items.Items;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.ui.common.UserActionDispatcher;
import com.renbevex.olamobiapp.ui.common.callbacks.FiltersManagerCallback;
import com.renbevex.olamobiapp.ui.common.callbacks.TabletFiltersManagerCallback;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.fragments.OnHistoryState;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;
import com.renbevex.olamobiapp.ui.pagedetails.callbacks.RelatedAppsCallback;
import com.renbevex.olamobiapp.ui.pagedetails.pagination.PaginationItemsDetailsFragment;
import com.renbevex.olamobiapp.ui.tablet.callback.ShadowLeftSideCallback;
import com.renbevex.olamobiapp.ui.tablet.callback.TabletLeftContainerChangeCallback;
import com.renbevex.olamobiapp.ui.tablet.callback.TabletRightContainerChangeCallback;
import com.renbevex.olamobiapp.utils.AppLogger;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.history.tablet.TabletHistoryController;
import com.squareup.otto.Subscribe;

public class TabletFragmentContainer extends BaseFragment implements
		OnHistoryState {
	/**
	 * Optional left fragment supplied through setLeftFragment before creation; setFragments
	 * consumes it and clears it.
	 */
	private BaseFragment leftFragment;
	@InjectView(R.id.tabletLeftSideContainer)
	ViewGroup tabletLeftSideContainer;
	@InjectView(R.id.tabletRightSideContainer)
	ViewGroup tabletRightSideContainer;
	@InjectView(R.id.tabletRightSideShadow)
	View tabletRightSideShadow;
	@InjectView(R.id.headerTabletSolid)
	View headerTabletSolid;

	public static Fragment newInstance() {
		return new TabletFragmentContainer();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(getLayoutId(), null);
		// Binding must come first because setVisibility reads the injected views.
		ButterKnife.inject(this, rootView);
		setVisibility();
		setFragments(savedInstanceState);
		AppLogger.log("TabletFragmentContainer", "TabletFragmentContainer.onCreateView");

		return rootView;
	}

	@Override
	public boolean onBackPressed() {
		boolean result = true;
		if (!TabletHistoryController.instance().hasHistory()
				&& tabletLeftSideContainer.getVisibility() != View.VISIBLE) {
			// Clearing the flag stops a later rotation to portrait from hiding the left pane
			// again.
			UserActionDispatcher.needToShowRightContainer = false;
			tabletLeftSideContainer.setVisibility(View.VISIBLE);
			tabletRightSideContainer.setVisibility(View.GONE);
			tabletRightSideShadow.setVisibility(View.GONE);
			Fragment fragmentRight = getChildFragmentManager()
					.findFragmentById(R.id.tabletRightSideContainer);
			if (fragmentRight instanceof PaginationItemsDetailsFragment) {
				((PaginationItemsDetailsFragment) fragmentRight)
						.setFromClickOnGame(false);
			}
			Fragment fragmentLeft = getChildFragmentManager()
					.findFragmentById(R.id.tabletLeftSideContainer);
			// When the left pane holds the filters fragment, FiltersManagerCallback(true) is
			// posted.
			if(fragmentLeft instanceof FiltersFragment){
				BusProvider.getInstance().post(new FiltersManagerCallback(true));
			}
			result = false;
		}
		return result;
	}

	private void setFragments(Bundle savedInstanceState) {
		// Runs only on a fresh start; on recreation the child fragment manager restores the child
		// fragments from saved state.
		if (savedInstanceState == null) {
			// Uses the fragment given to setLeftFragment when there is one, otherwise a new
			// FiltersFragment.
			if (leftFragment == null) {
				leftFragment = (BaseFragment)FiltersFragment.newInstance();
			}
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction tx = fm.beginTransaction();
			tx.replace(R.id.tabletLeftSideContainer, leftFragment);
			leftFragment.setRetainInstance(true);
			PaginationItemsDetailsFragment rightFragment = new PaginationItemsDetailsFragment();
			// The right pane starts with an empty Items list.
			rightFragment.setItems(new Items());
			tx.replace(R.id.tabletRightSideContainer, rightFragment);
			rightFragment.setRetainInstance(true);
			tx.commit();
			// Cleared so a later fresh start builds a new FiltersFragment unless setLeftFragment
			// is called again.
			leftFragment = null;
		}
	}

	@Subscribe
	public void onItemsReceived(RequestItemsHolderCallback holderCallback) {
		if (isExpectedCallback(holderCallback)) {
			refreshRightContent(holderCallback);
		}
	}

	@Subscribe
	public void onTabletFilters(TabletFiltersManagerCallback callback) {
		Fragment fragment = getChildFragmentManager().findFragmentById(
				R.id.tabletRightSideContainer);
		AppLogger.log("adapter", "TabletFragmentContainer.class->onTabletFilters ");
		// If the right pane holds some other fragment, a new details fragment with the filtered
		// items replaces it; otherwise the existing one is updated in place.
		if (!(fragment instanceof PaginationItemsDetailsFragment)) {
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction tx = fm.beginTransaction();
			PaginationItemsDetailsFragment rightFragment = new PaginationItemsDetailsFragment();
			rightFragment.setItems(callback.getItems());
			tx.replace(R.id.tabletRightSideContainer, rightFragment);
			rightFragment.setRetainInstance(true);
			tx.commit();
		} else {
			PaginationItemsDetailsFragment rightFragment = ((PaginationItemsDetailsFragment) fragment);
			// The command pages the list of the row last tapped, not this tab's.
			rightFragment.setCommand(null);
			rightFragment.modelChange(callback.getItems());
		}
	}


	private void refreshRightContent(RequestItemsHolderCallback holderCallback) {
		// An empty response hides the right pane and its shadow; an empty refresh-on-top response
		// leaves them as they are.
		if (!holderCallback.isRefreshOnTopRequest() && holderCallback.getItems().getItems().isEmpty()) {
			tabletRightSideContainer.setVisibility(View.GONE);
			tabletRightSideShadow.setVisibility(View.GONE);
		}
	}

	private boolean isExpectedCallback(RequestItemsHolderCallback holderCallback) {
		return !(holderCallback instanceof RelatedAppsCallback) && !(holderCallback instanceof PaginationItemsDetailsFragment.PaginationItemsDetailsHolderCallback);
	}

	@Subscribe
	public void doRightContainerVisible(TabletRightContainerChangeCallback callback) {
		tabletLeftSideContainer.setVisibility(View.GONE);
		tabletRightSideContainer.setVisibility(View.VISIBLE);
		tabletRightSideShadow.setVisibility(View.GONE);
		UserActionDispatcher.needToShowRightContainer = true;
	}

	@Subscribe
	public void doLeftContainerVisible(TabletLeftContainerChangeCallback callback) {
		UserActionDispatcher.needToShowRightContainer = false;
		tabletLeftSideContainer.setVisibility(View.VISIBLE);
		tabletRightSideContainer.setVisibility(View.GONE);
		tabletRightSideShadow.setVisibility(View.GONE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Android calls this only when the activity handles the configuration change itself
		// instead of being recreated.
		setVisibility();
	}

	@SuppressWarnings("deprecation")
	private void setVisibility() {
		// Landscape shows both panes; the left one gets a fixed width and the content height minus
		// the header, so 1200 minus a 100 header gives 1100.
		if (PhoneUtils.isLandscape()) {
			headerTabletSolid.setVisibility(View.VISIBLE);
			if (PhoneUtils.isTablet()) {
				// The header height is overridden only on tablets.
				headerTabletSolid.getLayoutParams().height = (int)getActivity().getResources().getDimension(R.dimen.header_top_height_size);
			}
			tabletRightSideContainer.setVisibility(View.VISIBLE);
			tabletLeftSideContainer.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams params  = tabletLeftSideContainer.getLayoutParams();
			params.width = (int)getResources().getDimension(R.dimen.items_list_width_land);
			params.height = (int)(PhoneUtils.getScreenContentHeight()-getResources().getDimension(R.dimen.header_top_height_size));
			tabletLeftSideContainer.setLayoutParams(params);
			Fragment fragment = getChildFragmentManager().findFragmentById(R.id.tabletRightSideContainer);
			// The shadow is shown only when the right pane holds a details fragment.
			if(fragment instanceof PaginationItemsDetailsFragment){
				tabletRightSideShadow.setVisibility(View.VISIBLE);
			}
		} else {
			headerTabletSolid.setVisibility(View.GONE);
			if (UserActionDispatcher.needToShowRightContainer) {
				tabletLeftSideContainer.setVisibility(View.GONE);
			} else {
				tabletRightSideContainer.setVisibility(View.GONE);
			}
			tabletRightSideShadow.setVisibility(View.GONE);
			ViewGroup.LayoutParams params  = tabletLeftSideContainer.getLayoutParams();
			params.width = (int)PhoneUtils.getScreenWidth();
			params.height = (int)PhoneUtils.getScreenContentHeight();
			tabletLeftSideContainer.setLayoutParams(params);
		}
	}

	private int getLayoutId() {
		return R.layout.tablet_fragment_container;
	}

	public void setLeftFragment(BaseFragment leftFragment){
		this.leftFragment = leftFragment;
	}

	/**
	 * True only for VISIBLE; GONE and INVISIBLE both give false.
	 */
	public boolean getRightContainerVisibility(){
		return tabletRightSideContainer.getVisibility() == View.VISIBLE;
	}

    @Subscribe
    public void modelChange(ShadowLeftSideCallback shadowLeftSideCallback) {
        tabletRightSideShadow.setVisibility(View.VISIBLE);
    }
}
