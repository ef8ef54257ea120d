package com.renbevex.olamobiapp.ui.common;

import android.support.v4.app.FragmentActivity;

import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.categories.Category;
import com.renbevex.olamobiapp.model.extraPages.ExtraPage;
import com.renbevex.olamobiapp.model.extraPages.ExtraPages;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.model.items.Items;
import com.renbevex.olamobiapp.model.pagesconfigurations.ExtraPageType;
import com.renbevex.olamobiapp.model.pagesconfigurations.Page;
import com.renbevex.olamobiapp.requests.commands.GetItemsCommand;
import com.renbevex.olamobiapp.ui.categories.bycriteria.filters.ItemsByCategoryFragment;
import com.renbevex.olamobiapp.ui.common.adapters.GenericItemsAdapter;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.extrapages.PaginationExtraPagesFragment;
import com.renbevex.olamobiapp.ui.home.callbacks.ShowHideFiltersCallback;
import com.renbevex.olamobiapp.ui.pagedetails.comments.CommentsFragment;
import com.renbevex.olamobiapp.ui.pagedetails.pagination.PaginationItemsDetailsFragment;
import com.renbevex.olamobiapp.ui.related.RelatedItemsFragment;
import com.renbevex.olamobiapp.ui.search.SearchFragment;
import com.renbevex.olamobiapp.ui.tablet.TabletFragmentContainer;
import com.renbevex.olamobiapp.ui.tablet.callback.TabletLeftContainerChangeCallback;
import com.renbevex.olamobiapp.ui.tablet.callback.TabletRightContainerChangeCallback;
import com.renbevex.olamobiapp.utils.AppLogger;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.controllers.ExtraPagesController;
import com.renbevex.olamobiapp.utils.controllers.FragmentController;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;
import com.renbevex.olamobiapp.utils.controllers.PagesConfigurationController;
import com.renbevex.olamobiapp.utils.controllers.TabletFragmentsController;
import com.renbevex.olamobiapp.utils.history.common.HistoryController;

import java.util.ArrayList;
import java.util.List;

public class UserActionDispatcher {

	/**
	 * Tablet flows set this to true when details or comments open in the right container, and to
	 * false for lists, search and related games.
	 */
	public static boolean needToShowRightContainer = false;

	/**
	 * Sets the {@link GetItemsCommand} for next/prev game pagination
	 * and replaces the right container fragmnet (open game details fragment)
	 *
	 * @param activity
	 * @param items
	 * @param selectedPosition
	 * @param command
	 */
	public static void openGameDetails(FragmentActivity activity, Items items, int selectedPosition, GetItemsCommand command) {
		// A null item at the position makes the whole call do nothing.
		Item item = items.getItem(selectedPosition);
		if (item != null) {
			if (PhoneUtils.isTablet()) {
				needToShowRightContainer = true;
				BaseFragment fragment = TabletFragmentsController.getRightFragment(activity);
				// An open details fragment is updated in place with the new items, command and
				// position rather than replaced.
				if (fragment instanceof PaginationItemsDetailsFragment) {
					PaginationItemsDetailsFragment mFragment = (PaginationItemsDetailsFragment)fragment;
					mFragment.setItems(items);
					mFragment.setCommand(command);
					mFragment.setCurrentItem(selectedPosition);
					mFragment.setFromClickOnGame(true);
				} else {
					TabletFragmentsController.changeRightFragment(activity, initPaginationItemsDetailsFragment(items, selectedPosition, command));
				}
				// Only portrait tablets get the right-container event. Landscape gets just the
				// filters event.
				if (PhoneUtils.isPortrait()) {
					BusProvider.getInstance().post(new TabletRightContainerChangeCallback());
				}
				BusProvider.getInstance().post(new ShowHideFiltersCallback(true));
				GoogleAnalyticsController.instance().sendScreenView("Tablet: game details: " + item.getTitle());
			} else {
                //changes the fragment and adds the fragment to the Back Stack
				FragmentController.instance().changeContentFragmentWithHistory(activity, initPaginationItemsDetailsFragment(items, selectedPosition, command));
                // Logs the milliseconds elapsed since GenericItemsAdapter.startActionTime.
                AppLogger.log("logger", "ItemsViewFragment before Analytics goToInDetailsPage" + (System.currentTimeMillis() - GenericItemsAdapter.startActionTime));
				GoogleAnalyticsController.instance().sendScreenView("Phone: game details: " + item.getTitle());
			}
		}
	}

	/**
	 * Opens the related games based on the selectect game
	 *
	 * @param activity
	 * @param items
	 * @param selectedPosition
	 */
	public static void openRelatedGames(FragmentActivity activity, Items items, int selectedPosition) {
		Item item = items.getItem(selectedPosition);
		if (item != null) {
			if (PhoneUtils.isTablet()) {
				// Related games use the content area, so the flag is reset.
				needToShowRightContainer = false;
				RelatedItemsFragment relatedItemsFragment = new RelatedItemsFragment();
				relatedItemsFragment.setItems(items);
                //adds the related to the Container fragment and the Container to the backStack
				TabletFragmentsController.changeContentWithHistoryFragment(activity, relatedItemsFragment, initPaginationItemsDetailsFragment(items, selectedPosition, null));
			} else {
				FragmentController.instance().changeContentFragmentWithHistory(activity, initPaginationItemsDetailsFragment(items, selectedPosition, null));
			}
		}
	}

	/**
	 * Opens the category of an item from its details. On a tablet the container stays: the list
	 * goes to the left pane and the right pane starts empty, as in a new container, both kept in
	 * the tablet history; in portrait the list is the pane shown.
	 *
	 * @param activity
	 * @param category
	 */
	public static void openCategory(FragmentActivity activity, Category category) {
		ItemsByCategoryFragment fragment = ItemsByCategoryFragment.newInstance(category);
		if (PhoneUtils.isTablet()) {
			needToShowRightContainer = false;
			TabletFragmentsController.changeContentWithHistoryFragment(activity, fragment, new PaginationItemsDetailsFragment());
			if (PhoneUtils.isPortrait()) {
				BusProvider.getInstance().post(new TabletLeftContainerChangeCallback());
			}
		} else {
			FragmentController.instance().changeContentFragmentWithHistory(activity, fragment);
		}
	}

	/**
	 * Returns the {@link BaseFragment} item list/grid for the given category.
	 *
	 * On a Tablet the list is wrapped in a container. If not it just returns the item list Fragment
	 *
	 * @param category
	 *
	 * @return fragment
	 */
	public static BaseFragment buildBaseContentFragment(Category category) {
		BaseFragment fragment;
		if (PhoneUtils.isTablet()) {
			needToShowRightContainer = false;
			TabletFragmentContainer container = new TabletFragmentContainer();
			fragment = container;
			container.setLeftFragment(ItemsByCategoryFragment.newInstance(category));
		} else {
			fragment = ItemsByCategoryFragment.newInstance(category);
		}
		return fragment;
	}

	/**
	 * Builds the {@link ExtraPages} from the configured extra pages
	 *
	 * Gets the position of the selected Menu
	 *
	 * @param pageSettings
	 *
	 * @return pagination
	 */
	public static BaseFragment buildExtraPages(Page pageSettings) {
		ExtraPages extraPages = new ExtraPages();
		List<ExtraPage> epList = new ArrayList<ExtraPage>();
		// Every configured extra page must be an ExtraPageType, or the cast throws.
		List<Page> extraPagesList = PagesConfigurationController.instance().getPagesConfigurations().getExtraPagesList();
		for (Page page : extraPagesList) {
			ExtraPage extraPage = ExtraPagesController.instance().getPolicyPage(((ExtraPageType)page).getKey());
			// Keys with no policy page are skipped, so the list can be shorter than the
			// configuration. The order is kept.
			if (extraPage != null) {
				epList.add(extraPage);
			}
		}
		extraPages.setExtraPages(epList);
		PaginationExtraPagesFragment contentFragment = new PaginationExtraPagesFragment();
		contentFragment.setExtraPages(extraPages);
		// pageSettings must also be an ExtraPageType. Its position is applied to the filtered list
		// built above.
		contentFragment.setSectionSelectionPosition(((ExtraPageType)pageSettings).getPosition());
		return contentFragment;
	}


	/**
	 * Adds a {@link TabletFragmentContainer} to the fragment if the application is running on a Tablet.
	 * If not running on a Tablet we localte the fragment as the container
	 *
	 * @param contentFragment
	 *
	 * @return fragment
	 */

	public static BaseFragment buildBaseContentFragment(BaseFragment contentFragment) {
		BaseFragment fragment;
		if (PhoneUtils.isTablet()) {
			needToShowRightContainer = false;
			TabletFragmentContainer container = new TabletFragmentContainer();
			fragment = container;
			container.setLeftFragment(contentFragment);
		} else {
			fragment = contentFragment;
		}
		return fragment;
	}
	/**
	 * Public method to perform a search
	 *
	 * @param activity
	 * @param key
	 */
	public static void doSearch(FragmentActivity activity, String key) {
		// On a tablet a fresh search fragment and container are always built. There is no reuse as
		// on phones.
		if (PhoneUtils.isTablet()) {
			needToShowRightContainer = false;
			buildSearchFragmentForTablet(activity, key);
		} else {
            //clears the backStack
			HistoryController.instance().resetHistory();
			BaseFragment fragment = FragmentController.instance().getContentFragment(activity.getSupportFragmentManager());
			if (fragment instanceof SearchFragment) {
                 // we re-use the previous open search fragment
				((SearchFragment)fragment).doSearch(key);
			} else {
				SearchFragment mFragment = new SearchFragment();
				mFragment.setKey(key);
				FragmentController.instance().changeContentFragment(activity, mFragment);
			}
		}

	}
	/**
	 * Private helper method
	 *
	 * @param activity
	 * @param key
	 */
	private static void buildSearchFragmentForTablet(FragmentActivity activity, String key) {
		// Replaces the content without history, so Back does not return to the previous content.
		SearchFragment mFragment = new SearchFragment();
		mFragment.setKey(key);
		TabletFragmentContainer fragmentContainer = new TabletFragmentContainer();
		fragmentContainer.setLeftFragment(mFragment);
		FragmentController.instance().changeContentFragment(activity, fragmentContainer);
	}

    /**
     * Sends an event to the Tablet container view
     * to show and populate the container view with the list of comments
     *
     * @param activity
     * @param item
     * comments for
     */
	public static void gotoComments(FragmentActivity activity, Item item) {
		// Built before the branch because both tablet and phone show the same fragment.
		CommentsFragment fragment = CommentsFragment.getNewInstance(item);
		if (PhoneUtils.isTablet()) {
			needToShowRightContainer = true;
			TabletFragmentsController.changeRightFragmentWithHistory(activity, fragment);
			if (PhoneUtils.isPortrait()) {
				BusProvider.getInstance().post(new TabletRightContainerChangeCallback());
			}
		} else {
			FragmentController.instance().changeContentFragmentWithHistory(activity, fragment);
		}
	}

	/**
	 * Every details fragment built here is flagged as opened from a game click. The selected
	 * position also becomes the section selection position.
	 */
	private static PaginationItemsDetailsFragment initPaginationItemsDetailsFragment(Items items, int selectedPosition, GetItemsCommand command) {
		PaginationItemsDetailsFragment fragment = new PaginationItemsDetailsFragment();
		fragment.setSectionSelectionPosition(selectedPosition);
		fragment.setItems(items);
		fragment.setCommand(command);
		fragment.setFromClickOnGame(true);
		return fragment;
	}
}
