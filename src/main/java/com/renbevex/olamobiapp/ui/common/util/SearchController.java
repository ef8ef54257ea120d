/*
 * Drives the activity's SearchView together with a TextView hint label that is shown while the
 * search is closed. triggerSearch toggles between the two, and submitting a non-empty query hands
 * it to UserActionDispatcher and deselects the left menu. Closing resets the query, the keyboard
 * and the label. The constructor looks both views up in the activity, so the activity's layout
 * must be set first.
 */
package com.renbevex.olamobiapp.ui.common.util;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.common.UserActionDispatcher;
import com.renbevex.olamobiapp.ui.leftmenu.LeftMenuController;
import com.renbevex.olamobiapp.ui.search.callback.OnCloseSearchCallBack;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.SoftKeyboardUtils;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

public class SearchController implements SearchView.OnQueryTextListener,
		SearchView.OnCloseListener {

	private MainActivity activity;
	private SearchView searchView;
	private TextView textSearchView;
	private boolean triggeredSearch;
	private TranslationsController transController;

	public SearchController(MainActivity activity) {
		this.activity = activity;
		this.searchView = (SearchView) activity.findViewById(R.id.searchView);
		this.textSearchView = (TextView) activity
				.findViewById(R.id.textSearchView);
		this.transController = TranslationsController.instance();

		init();
		setListeners();
	}

	private void init() {
		searchView.setQueryHint(transController.getString(StringsIds.SEARCH_HINT));
		// Starts collapsed, with the label carrying the same hint text.
		searchView.setIconified(true);
		textSearchView.setText(transController.getString(StringsIds.SEARCH_HINT));
	}


	private void setListeners() {
		searchView.setOnQueryTextListener(this);
		searchView.setOnCloseListener(this);
	}

	@Override
	public boolean onClose() {
		setTriggeredSearch(false);
		doSearchCompleted();
		textSearchView.setVisibility(View.VISIBLE);
		
		if (PhoneUtils.isTablet() && PhoneUtils.isLandscape()) {
			BusProvider.getInstance().post(
					new OnCloseSearchCallBack());
		}
		// Returning false keeps SearchView's default close handling after this cleanup.
		return false;
	}


	public void triggerSearch() {
		setTriggeredSearch(true);

		// Acts as a toggle: an already focused search is finished and the label shown again,
		// otherwise the label is hidden and the view expanded.
		if (searchView.isFocused()) {
			textSearchView.setVisibility(View.VISIBLE);
			doSearchCompleted();
		} else {
			textSearchView.setVisibility(View.GONE);
			doStartSearch();
		}
	}

	private void doStartSearch() {
		searchView.setIconified(false);
	}

	
	public void doSearchCompleted() {
		SoftKeyboardUtils.hideSoftKeyboard(activity);
		// Passing false sets the text without submitting, so onQueryTextSubmit is not called with
		// the empty query.
		searchView.setQuery("", false);
		searchView.clearFocus();
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Empty submissions do nothing; returning false leaves the default action to SearchView.
		if (!TextUtils.isEmpty(query)) {
			SoftKeyboardUtils.hideSoftKeyboard(activity);
			UserActionDispatcher.doSearch(activity, query);
			searchView.clearFocus();
			// Passing INVALID_POSITION leaves no left menu entry selected.
			LeftMenuController.getInstance().setSelection(AdapterView.INVALID_POSITION);
		}
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// nothing to do here
		return false;
	}

	/**
	 * @return the visibility of the search view
	 */
	public int getVisibility() {
		return searchView.getVisibility();
	}

	/**
	 * @return the triggeredSearch
	 */
	public boolean isTriggeredSearch() {
		return triggeredSearch;
	}

	/**
	 * @param triggeredSearch
	 *            the triggeredSearch to set
	 */
	public void setTriggeredSearch(boolean triggeredSearch) {
		this.triggeredSearch = triggeredSearch;
	}

}
