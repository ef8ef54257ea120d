/*
 * Shows an item's rating breakdown and a paged grid of its comments. All screen state lives in a
 * serializable CommentsHolderCallback holding the item, the loaded comments and the first visible
 * position. That holder comes from the fragment arguments, is replaced by saved instance state
 * when there is any, and is written back in onSaveInstanceState. On resume an empty comment list
 * hides the root and requests page 1. Results arrive through the event bus in onCommentsReceived,
 * which appends the new page after the loaded comments and refreshes the summary and the grid.
 * Reaching the last visible item requests the following page.
 */
package com.renbevex.olamobiapp.ui.pagedetails.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.comments.Comments;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.HolderCallback;
import com.renbevex.olamobiapp.requests.commands.items.GetCommentsPerItemCommand;
import com.renbevex.olamobiapp.ui.common.callbacks.OnShowHeaderCallBack;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.util.RatingBarCustomizeUtil;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.FontUtils;
import com.squareup.otto.Subscribe;

import java.io.Serializable;

public class CommentsFragment extends BaseFragment {

	/********************************/
	/********************************/
	/********* Variables ************/
	/********************************/
	/********************************/
	private static final String SELECTION_KEY = "SELECTION_KEY";
	/**
	 * Bundle key under which onSaveInstanceState stores the holder and doSavedInstanceState reads
	 * it back.
	 */
	private static final String HOLDER_KEY = "HOLDER_KEY";
	/**
	 * The same size is used for the first request and for every later page.
	 */
	private static final int COMMENTS_PAGE_SIZE = 5;

	/********************************/
	/********************************/
	/********** Callbacks ***********/
	/********************************/
	/********************************/

	private CommentsHolderCallback holderCallback = new CommentsHolderCallback();

	/********************************/
	/********************************/
	/********** Variables ***********/
	/********************************/
	/********************************/

	private ViewGroup rootView;
	/**
	 * Wraps the holder's comment list; onCommentsReceived hands it each new merged list through
	 * modelChange.
	 */
	private CommentsAdapter adapter;
	/**
	 * Set when a page is requested, not when it arrives, so it blocks a second request for the
	 * same page while one is in flight. After page 1 is requested it holds 1. If the comments
	 * report next page 2, then 1 < 2 and page 2 is requested, making it 2. Further last-item
	 * events before the reply see 2 < 2 and skip.
	 */
	private int lastPageLoaded = 0;

	/********************************/
	/********************************/
	/*********** Elements ***********/
	/********************************/
	/********************************/

	@InjectView(R.id.txtAvgRating)
	TextView txtAvgRating;
	@InjectView(R.id.totalRatingBar)
	RatingBar rbTotalStarts;

	@InjectView(R.id.fiveRatingBar)
	RatingBar rbFiveStarts;
	@InjectView(R.id.fourRatingBar)
	RatingBar rbFourStarts;
	@InjectView(R.id.threeRatingBar)
	RatingBar rbThreeStarts;
	@InjectView(R.id.twoRatingBar)
	RatingBar rbTwoStarts;
	@InjectView(R.id.oneRatingBar)
	RatingBar rbOneStart;

	@InjectView(R.id.txtTotalVotes)
	TextView txtTotalVotes;
	@InjectView(R.id.txtFiveStarts)
	TextView txtFiveStarts;
	@InjectView(R.id.txtFourStarts)
	TextView txtFourStarts;
	@InjectView(R.id.txtThreeStarts)
	TextView txtThreeStarts;
	@InjectView(R.id.txtTwoStarts)
	TextView txtTwoStarts;
	@InjectView(R.id.txtOneStarts)
	TextView txtOneStart;
	@InjectView(R.id.txtItemTitle)
	TextView txtItemTitle;

	@InjectView(R.id.commentList)
	PullToRefreshGridView commentsListView;

	/********************************/
	/********************************/
	/*********** Methods ***********/
	/********************************/
	/********************************/

	public static CommentsFragment getNewInstance(Item item) {
		CommentsFragment fragment = new CommentsFragment();
		// Stores the item in the default holder. initWithArguments replaces that holder whenever
		// arguments are present.
		fragment.setItem(item);
		// Posted as soon as the instance is built, before the fragment is attached.
		BusProvider.getInstance().post(new OnShowHeaderCallBack());
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.comments_list_fragment, null);
		// Views must be injected first, because initWithArguments already moves commentsListView
		// to the saved position.
		ButterKnife.inject(this, rootView);
		initWithArguments();
		// Runs after the arguments, so a saved holder overrides the one passed in the arguments.
		doSavedInstanceState(savedInstanceState);
		setStates(holderCallback);
		initViews();
		// Built only after both restores, so the adapter wraps the list of the holder finally in
		// use.
		initAdapters();
		setListeners();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		fillView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Records the scroll position in the holder before serializing it, so setViewsSelection
		// can restore it later.
		holderCallback.selectionPosition = commentsListView.getRefreshableView()
				.getFirstVisiblePosition();
		outState.putSerializable(HOLDER_KEY, holderCallback);
	}

	/********************************/
	/********************************/
	/************ Helpers ***********/
	/********************************/
	/********************************/

	private void fillView() {
		// An empty list means nothing has loaded yet: the root stays hidden behind the loading
		// indicator until page 1 arrives. A restored holder that already has comments is shown at
		// once.
		if (holderCallback.comments.getCommentsList().isEmpty()) {
			rootView.setVisibility(View.GONE);
			showLoading();
			requestComment(1, COMMENTS_PAGE_SIZE);
		} else {
			setValues();
		}
	}

	private void setValues() {
		// Concatenating with an empty string turns the numeric values into text.
		txtAvgRating.setText("" + holderCallback.item.getRatingAverage());
		txtTotalVotes.setText("" + holderCallback.item.getTotalNbOfRatings());
		rbTotalStarts.setRating(holderCallback.item.getRatingAverage());

		txtFiveStarts.setText("" + holderCallback.item.getRating5());
		txtFourStarts.setText("" + holderCallback.item.getRating4());
		txtThreeStarts.setText("" + holderCallback.item.getRating3());
		txtTwoStarts.setText("" + holderCallback.item.getRating2());
		txtOneStart.setText("" + holderCallback.item.getRating1());
		txtItemTitle.setText(holderCallback.item.getTitle());

	}

	private void setListeners() {
		setRefreshListener(commentsListView);
	}

	private void setRefreshListener(final PullToRefreshAdapterViewBase view) {
		// Loads the next page of comments once the last item becomes visible.
		view.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Ignores last-item events while the grid is not visible.
				if (view.getVisibility() == View.VISIBLE) {
					if (holderCallback.comments.hasNextPage()) {
						final int nextPage = holderCallback.comments.getNextPage();
						if (lastPageLoaded < nextPage) {
							view.setRefreshingOnBottom();
							requestComment(nextPage, COMMENTS_PAGE_SIZE);
						}
					} else {
						// With no further page, the bottom refresh indicator is stopped instead of
						// making a request.
						view.onRefreshComplete();
					}
				}

			}
		});

	}

	private void requestComment(int page, int pageSize) {
		sendRequestCommand(new GetCommentsPerItemCommand(holderCallback.item, page, pageSize));
		lastPageLoaded = page;
	}

	@Subscribe
	public void onCommentsReceived(Comments comments) {
		// The received object replaces the holder's comments, so hasNextPage and getNextPage
		// reflect the latest reply. The earlier comments are inserted at index 0 of the received
		// list, keeping earlier pages first. For example, 5 loaded comments plus a page of 5 gives
		// 10, with page 1's comments at the start.
		Comments oldComments = holderCallback.comments;
		holderCallback.comments = comments;
		holderCallback.comments.getCommentsList().addAll(0, oldComments.getCommentsList());
		commentsListView.onRefreshComplete();
		setValues();
		rootView.setVisibility(View.VISIBLE);
		// The adapter must get the new list, because the holder now points to a different list
		// object.
		adapter.modelChange(holderCallback.comments.getCommentsList());
		hideLoading();
	}

	private void initWithArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			// The holder must be stored in the arguments under STATES_KEY as a
			// CommentsHolderCallback, or this cast fails.
			holderCallback = (CommentsHolderCallback) arguments.getSerializable(AppConstants.STATES_KEY);
			setViewsSelection();
		}
	}

	private void doSavedInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			holderCallback = (CommentsHolderCallback) savedInstanceState
					.getSerializable(HOLDER_KEY);
		}
	}

	private void setViewsSelection() {

		commentsListView.getRefreshableView().setSelection(holderCallback.selectionPosition);

	}

	private void initViews() {
		RatingBarCustomizeUtil.loadThemeWhite(rbTotalStarts);
		RatingBarCustomizeUtil.loadThemeWhite(rbFiveStarts);
		RatingBarCustomizeUtil.loadThemeWhite(rbFourStarts);
		RatingBarCustomizeUtil.loadThemeWhite(rbThreeStarts);
		RatingBarCustomizeUtil.loadThemeWhite(rbTwoStarts);
		RatingBarCustomizeUtil.loadThemeWhite(rbOneStart);
		// Pull gestures do not refresh. The bottom indicator is started only from code, in the
		// last-item listener.
		commentsListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
		setFonts();

	}

	private void setFonts() {
		FontUtils.setMainFont(txtTotalVotes);
		FontUtils.setMainFont(txtFiveStarts);
		FontUtils.setMainFont(txtFourStarts);
		FontUtils.setMainFont(txtThreeStarts);
		FontUtils.setMainFont(txtTwoStarts);
		FontUtils.setMainFont(txtOneStart);
		FontUtils.setMainFont(txtAvgRating);
		FontUtils.setMainFont(txtItemTitle);
	}

	private void initAdapters() {
		adapter = new CommentsAdapter(getActivity(), holderCallback.comments.getCommentsList());
		commentsListView.setAdapter(adapter);

		// Applied again once the adapter is set, so the saved position takes effect against real
		// data.
		setViewsSelection();

	}

	private void setItem(Item item) {
		holderCallback.item = item;
	}

	/********************************/
	/********************************/
	/*********** Callbacks **********/
	/********************************/
	/********************************/

	public static class CommentsHolderCallback implements Serializable, HolderCallback {
		private static final long serialVersionUID = 1L;
		/**
		 * First visible grid position, saved in onSaveInstanceState and applied by
		 * setViewsSelection.
		 */
		public int selectionPosition = 0;
		public Item item;
		/**
		 * Starts empty, which makes fillView's emptiness check load page 1 on the first resume.
		 */
		public Comments comments = new Comments();
	}
}
