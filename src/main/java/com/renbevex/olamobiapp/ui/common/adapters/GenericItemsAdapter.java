/*
 * Shows a list of Item rows: a cover thumbnail, an HTML title, a rating, the first category and a
 * sponsored label. Row views are recycled, with their child views cached in a Holder tag. Every
 * row's touch listener feeds one shared GestureDetector and stores that row's position, item and
 * parent in one shared gesture listener. A single tap goes to the OnRowClickListener and a
 * rightward swipe goes to the OnSwipeToRightListener. Both record selectedPosition and redraw, and
 * on a landscape tablet every other row then gets an overlay.
 */
package com.renbevex.olamobiapp.ui.common.adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.categories.Category;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.ui.common.callbacks.OnVideoItemListView;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.common.util.images.ImageLoader;
import com.renbevex.olamobiapp.ui.pagedetails.adapters.RelatedItemsAdapter;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.AppLogger;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.controllers.CategoriesController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import java.util.List;

public abstract class GenericItemsAdapter
	extends ArrayAdapter<Item>
	implements AppConstants {
	
	
	
	/**
	 * The list that getCount, getItem and getView read directly. super gets no list, so the
	 * ArrayAdapter's own storage stays empty, and this field is replaced only by modelChange.
	 */
	protected List<Item> items;
	private final LayoutInflater inflater;
	private int layoutId;
	private Context context;
	private OnRowClickListener listener;
	private OnSwipeToRightListener swipeToRightListener;
	private TranslationsController translationsController;
	/**
	 * Top padding in pixels given to row 0 outside tablet landscape. getDimension converts the
	 * resource and the cast drops the fraction.
	 */
	private int customFirstRowHeight;
	private boolean isWithVideoOver = false;
	/**
	 * The row last tapped or swiped right. It starts at 0, so the first row counts as selected
	 * before any input.
	 */
	private int selectedPosition = 0;
	/**
	 * Static, so every adapter instance shares it; onSingleTapUp sets it to the click time in
	 * milliseconds.
	 */
	public static long startActionTime = 0;
	
	
	/**
	 * One listener and detector serve every row, so the listener's position, item and parent
	 * belong to whichever row was last touched or bound.
	 */
	private LocalSimpleOnGesture gestureListener;
	private GestureDetector gestureDetector;
	
	
	
	public GenericItemsAdapter(Activity activity, int layoutId, List<Item> items, boolean withVideo) {
		super(activity, layoutId);
		this.isWithVideoOver = withVideo;
		translationsController = TranslationsController.instance();
		this.gestureListener = new LocalSimpleOnGesture();
		// The activity gives the detector the screen's scaled slop and fling thresholds.
		this.gestureDetector = new GestureDetector(activity, gestureListener);
		this.context = activity;
		this.layoutId = layoutId;
		this.items = items;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		customFirstRowHeight = (int) this.context.getResources().getDimension(R.dimen.header_top_height_size);
	}
	
	
	class LocalSimpleOnGesture
		implements GestureDetector.OnGestureListener {
		
		
		
		private int position;
		private Item item;
		
		private AdapterView<?> parent;
		// A swipe is reported once per touch, though onScroll and onFling both see it.
		private boolean swiped;
		
		/**
		 * Distances are raw MotionEvent pixels. For flings the velocity is in pixels per second,
		 * but for scrolls manageEvent is handed the scroll distance since the previous event
		 * instead.
		 */
		private static final int SWIPE_MIN_DISTANCE = 20;
		private static final int SWIPE_MAX_OFF_PATH = 250;
		private static final int SWIPE_THRESHOLD_VELOCITY = 20;
		
		
		
		/**
		 * Clearing swiped at each new touch lets that touch report one rightward swipe.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			swiped = false;
			return false;
		}
		
		
		
		@Override
		public void onShowPress(MotionEvent e) {
			// Posts the item on the event bus when a press is held without moving, but only in
			// video mode and only for items with a video URL.
			if (isWithVideoOver && !TextUtils.isEmpty(item.getVideoUrl())) {
				BusProvider.getInstance().post(new OnVideoItemListView(item));
			}
			
		}
		
		
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (listener != null) {
				startActionTime = System.currentTimeMillis();
				// The click carries a null view and an id of -1. notifyDataSetChanged then rebinds
				// every row so setSelectedItem moves the overlay.
				listener.onAdapterRowClick(parent, null, position, -1);
				selectedPosition = position;
				notifyDataSetChanged();
			}
			return false;
		}
		
		
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceX is passed where manageEvent expects velocity; only its absolute value is
			// compared, so a step of 25 px passes the threshold of 20.
			return manageEvent(e1, e2, distanceX, distanceY);
		}
		
		
		
		@Override
		public void onLongPress(MotionEvent e) {
		}
		
		
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return manageEvent(e1, e2, velocityX, velocityY);
		}
		
		
		
		// Returns true for a mostly horizontal swipe to the left; a swipe to the right is reported.
		private boolean manageEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean result = false;
			// Vertical drift above 250 px, e.g. from y 100 to 400, rejects the gesture in either
			// direction.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) { return result; }
			// Example: x from 300 to 250 is 50 > 20 px, and with speed 800 the method returns true
			// and reports nothing.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				result = true;
			} else if (!swiped && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				AppLogger.log(APP_DEBUG_TAG, "swipe to right");
				swiped = true;
				onSwipeRight(position);
			}
			return result;
		}
		
		
		
		public int getPosition() {
			return position;
		}
		
		
		
		public void setPosition(int position) {
			this.position = position;
		}
		
		
		
		/**
		 * AdapterView is a ViewGroup, so the stored parent is returned under the wider type.
		 */
		public ViewGroup getParent() {
			return parent;
		}
		
		
		
		public void setParent(AdapterView<?> parent) {
			this.parent = parent;
		}
		
		
		
		public void setItem(Item item) {
			this.item = item;
		}
		
	}
	
	
	
	@Override
	public boolean areAllItemsEnabled() {
		// false makes the list ask isEnabled per position, which this class does not override.
		return false;
	}
	
	
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View rowView = convertView;
		// New rows only: the cover background and vertical scale are applied once here. A recycled
		// row therefore keeps the scale chosen when it was inflated.
		if (rowView == null) {
			rowView = inflater.inflate(layoutId, parent, false);
			Holder holder = new Holder();
			holder.thumbnail = (SimpleDraweeView) rowView.findViewById(R.id.thumbnail);
			holder.txtRating = (TextView) rowView.findViewById(R.id.txtRating);
			holder.txtRatingScale = (TextView) rowView.findViewById(R.id.txtRatingScale);
			holder.ratingScaleLayout = (ViewGroup) rowView.findViewById(R.id.ratingScaleLayout);
			holder.txtTitle = (TextView) rowView.findViewById(R.id.txtTitle);
			holder.txtCategory = (TextView) rowView.findViewById(R.id.txtCategory);
			holder.txtSponsored = (TextView) rowView.findViewById(R.id.txtSponsored);
			holder.rowContainer = (ViewGroup) rowView.findViewById(R.id.row_layout);
			holder.unSelectedBg = (ViewGroup) rowView.findViewById(R.id.unSelectedBg);
			setBackground(holder);
			setImageViewScale(holder);
			rowView.setTag(holder);
			
		}
		Holder holder = (Holder) rowView.getTag();
		setCustomiseFirstItemRow(position, rowView, holder);
		// The position is kept under a separate tag key from the Holder.
		rowView.setTag(R.id.thumbnail, position);
		Item item = items.get(position);
		
		// A null item gets only the padding and position tag; no text, image, touch listener or
		// selection is bound.
		if (item == null) return rowView;
		// Recycled rows may carry GONE from a previous greatest-hits item or empty category, so
		// visibility is reset first. RelatedItemsAdapter instances skip the reset.
		if (!(this instanceof RelatedItemsAdapter)) {
			holder.txtCategory.setVisibility(View.VISIBLE);
			holder.txtRating.setVisibility(View.VISIBLE);
			holder.txtRatingScale.setVisibility(View.VISIBLE);
			if (holder.ratingScaleLayout != null) {
				holder.ratingScaleLayout.setVisibility(View.VISIBLE);
			}
		}
		holder.txtRating.setText(item.getRatingFormatted());
		if (item.isGreatestHits()) {
			// setCategories later sets only text on a non-empty category, so these views stay
			// hidden.
			holder.txtCategory.setVisibility(View.GONE);
			holder.txtRating.setVisibility(View.GONE);
			holder.txtRatingScale.setVisibility(View.GONE);
			if (holder.ratingScaleLayout != null) {
				holder.ratingScaleLayout.setVisibility(View.GONE);
			}
		}
		setCategories(item, holder);
		holder.txtTitle.setText(Html.fromHtml(item.getTitle()));
		setImage(holder, item);
		callToImageInAdvance(holder, position);
		setSponsor(holder, item);
		
		// Reattached on every bind so the listener holds this row's position and item.
		setRowTouchListener(position, (AdapterView<?>) parent, rowView, holder, item);
		setSelectedItem(holder, position);
		
		gestureListener.setPosition(position);
		return rowView;
	}
	
	
	
	private void setSelectedItem(Holder holder, int position) {
		if (holder.unSelectedBg != null) {
			// Only a landscape tablet shows the overlay, on every row except the selected one;
			// elsewhere it is hidden.
			if (PhoneUtils.isLandscape() && PhoneUtils.isTablet()) {
				if (position == selectedPosition) {
					holder.unSelectedBg.setVisibility(View.GONE);
				} else {
					holder.unSelectedBg.setVisibility(View.VISIBLE);
				}
			} else {
				holder.unSelectedBg.setVisibility(View.GONE);
			}
			
		}
	}
	
	
	
	private void setBackground(Holder holder) {
		holder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.app_background));
	}
	
	
	
	private void setRowTouchListener(final int position, final AdapterView<?> parent, final View rowView, final Holder holder, final Item item) {
		rowView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector runs before this row's values are stored, so its callbacks for this
				// event see the position, item and parent left by an earlier touch or getView.
				gestureDetector.onTouchEvent(event);
				gestureListener.setPosition(position);
				gestureListener.setItem(item);
				gestureListener.setParent(parent);
				// Returning true claims the whole touch sequence, so later move and up events
				// reach the detector.
				return true;
			}
		});
	}
	
	
	
	private void setSponsor(Holder holder, Item item) {
		if (item.isSponsored()) {
			holder.txtSponsored.setVisibility(View.VISIBLE);
			// The label comes from the translations table, upper-cased in the default locale.
			holder.txtSponsored.setText(translationsController.getString(StringsIds.SPONSORED_KEY).toUpperCase());
		} else {
			holder.txtSponsored.setVisibility(View.GONE);
		}
	}
	
	
	
	// Preloads the covers of the next few rows.
	private void callToImageInAdvance(Holder holder, int position) {
		// Covers the next four rows, bounded by getCount. Example: position 10 of 12 preloads only
		// row 11. Empty rows, which getView leaves blank, have nothing to preload.
		for (int i = 1; i < 5; i++) {
			if (position + i < getCount() && items.get(position + i) != null) {
				// A throwaway view is used just to start each cover's download early.
				ImageLoader.instance().setImageWithFresco(items.get(position + i).getLandscapeCover().getUrl(), new SimpleDraweeView(context));
			}
		}
	}
	
	
	
	private void setImage(Holder holder, Item item) {
		String iconUrl = item.getLandscapeCover().getUrl();
		// An empty or null URL leaves the thumbnail untouched.
		if (!TextUtils.isEmpty(iconUrl)) {
			ImageLoader.instance().setImageWithFresco(iconUrl, holder.thumbnail);
		}
	}
	
	
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setImageViewScale(Holder holder) {
		// setScaleY exists from API 11. Portrait on any device and landscape on tablets get scale
		// 1.4; phone landscape keeps 1.0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (CommonApplicationController.instance().isPortrait()) {
				holder.thumbnail.setScaleY(1.4f);
			} else if (PhoneUtils.isTablet()) {
				holder.thumbnail.setScaleY(1.4f);
			}
		}
	}
	
	
	
	/**
	 * Overridable by subclasses. Example: with a height of 120 px, row 0 gets 120 px of top
	 * padding and other rows get 0. Tablet landscape changes no padding, so recycled rows keep
	 * theirs.
	 */
	protected void setCustomiseFirstItemRow(int position, View rowView, Holder holder) {
		if (!(PhoneUtils.isTablet() && PhoneUtils.isLandscape())) {
			if (position == 0) {
				rowView.setPadding(0, customFirstRowHeight, 0, 0);
			} else {
				rowView.setPadding(0, 0, 0, 0);
			}
		}
	}
	
	
	
	private void setCategories(Item item, Holder holder) {
		// Only the first matching category's title is shown; no match hides the view.
		List<Category> categories = CategoriesController.instance().getCategories(item.getCategories());
		if (categories.isEmpty()) {
			holder.txtCategory.setVisibility(View.GONE);
		} else {
			holder.txtCategory.setText(categories.get(0).getTitle());
		}
	}
	
	
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	
	
	@Override
	public Item getItem(int position) {
		return items.get(position);
	}
	
	
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	
	
	/**
	 * Swaps in the caller's list reference and redraws every row.
	 */
	public void modelChange(List<Item> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	
	
	public OnRowClickListener getListener() {
		return listener;
	}
	
	
	
	public void setListener(OnRowClickListener listener) {
		this.listener = listener;
	}
	
	
	
	/**
	 * Overridable by subclasses. With no swipe listener set, the selection and display stay
	 * unchanged.
	 */
	protected void onSwipeRight(int position) {
		if (swipeToRightListener != null) {
			swipeToRightListener.onSwipeToRight(position);
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}
	
	
	
	/**
	 * A field stays null when the layout lacks that id; only ratingScaleLayout and unSelectedBg
	 * are null-checked.
	 */
	public static class Holder {
		public SimpleDraweeView thumbnail;
		public TextView txtRating, txtTitle, txtCategory, txtSponsored, txtRatingScale;
		public ViewGroup rowContainer;
		public ViewGroup ratingScaleLayout;
		public ViewGroup unSelectedBg;
	}
	
	
	
	public interface OnSwipeToRightListener {
		public void onSwipeToRight(int position);
	}
	
	
	
	public OnSwipeToRightListener getSwipeToRightListener() {
		return swipeToRightListener;
	}
	
	
	
	public void setSwipeToRightListener(OnSwipeToRightListener swipeToRightListener) {
		this.swipeToRightListener = swipeToRightListener;
	}
	
	
	
	public int getCustomFirstRowHeight() {
		return customFirstRowHeight;
	}
	
	
	
	/**
	 * A new height applies only to rows bound after the change.
	 */
	public void setCustomFirstRowHeight(int customFirstRowHeight) {
		this.customFirstRowHeight = customFirstRowHeight;
	}
	
}
