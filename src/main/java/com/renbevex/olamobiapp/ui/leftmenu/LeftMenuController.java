/*
 * Keeps the single left-menu model that the drawer list and navigation code read: a MenuBuilder
 * holds the rows, and this class looks rows up by position, name or fragment class and tracks
 * which one is selected. Selection lives in two places: each MenuItem's selected flag and the
 * selectedPosition field. setSelection(int) updates both, while setSelection(Class) and
 * setSelectedPosition change only one of them. getMenuItems returns the builder's current list, so
 * a list fetched before refreshMenuItems still holds the old rows.
 */
package com.renbevex.olamobiapp.ui.leftmenu;

import com.renbevex.olamobiapp.model.pagesconfigurations.Page;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;
import com.renbevex.olamobiapp.utils.controllers.PagesConfigurationController;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LeftMenuController {


    private final MenuBuilder menuBuilder;
    private int selectedPosition;
    /**
     * Created eagerly when the class loads, so the first getInstance builds the menu at once from
     * PagesConfigurationController; that configuration must already be loaded.
     */
    private static LeftMenuController instance = new LeftMenuController();
    public static final int HOME_POSITION = 0;

    public static LeftMenuController getInstance() {
        return instance;
    }

    private LeftMenuController() {
        menuBuilder = new MenuBuilder();
    }

    /**
     * buildMenu swaps in a new list and drops the old one, so selection flags set on the old rows
     * are lost and selectedPosition may no longer point at the same row.
     */
    public void refreshMenuItems() {
        menuBuilder.buildMenu();
    }

    /**
     * Falls back to the first row's name when tabText is not a row name. For example, for rows
     * Home and Search and tabText Offers, it returns Home.
     */
    public String getAvailableTitle(String tabText) {
        List<String> titles = getMenuItemsNames();
        if (!titles.contains(tabText)) {
            tabText = getMenuItemsNames().get(0);
        }
        return tabText;
    }

    public List<String> getMenuItemsNames() {
        List<String> names = new ArrayList<>();
        List<MenuItem> menuItems = menuBuilder.getMenuItems();
        for (MenuItem item : menuItems) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * Every flag is cleared first, so at most one row stays marked. A negative position such as -1
     * leaves none marked but is still stored in selectedPosition.
     */
    public void setSelection(int selectedPosition) {
        List<MenuItem> menuItems = menuBuilder.getMenuItems();
        //Clear current selection
        for (MenuItem item : menuItems) {
            item.setSelected(false);
        }

        if (selectedPosition > -1) {
            MenuItem menuItem = menuItems.get(selectedPosition);
            menuItem.setSelected(true);
        }

        this.selectedPosition = selectedPosition;
    }

    /**
     * Marks every row whose fragment class equals the given class and clears the others, so more
     * than one row can end up marked. selectedPosition is not changed.
     */
    public void setSelection(Class<? extends BaseFragment> fragment) {
        List<MenuItem> menuItems = menuBuilder.getMenuItems();
        for (MenuItem item : menuItems) {
            Class fragmentClass = item.getFragmentClass();
            if (fragmentClass != null && fragment.equals(fragmentClass)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    /**
     * When no row is marked, for example after setSelection(-1), the row at HOME_POSITION is
     * returned, so a non-empty menu always yields a row.
     */
    public MenuItem getSelectedItem() {
        List<MenuItem> menuItems = menuBuilder.getMenuItems();
        for (MenuItem item : menuItems) {
            if (item.isSelected()) {
                return item;
            }
        }
        return menuItems.get(HOME_POSITION);
    }

    public List<MenuItem> getMenuItems() {
        return menuBuilder.getMenuItems();
    }

    public MenuItem getMenuItem(int position) {
        return getMenuItems().get(position);
    }

    public String getName(int position) {
        return getMenuItems().get(position).getName();
    }

    /**
     * Returns the content fragment of the first row whose name matches the tag, ignoring case, and
     * null when none matches.
     */
    public BaseFragment getFragment(String fragmentTag) {
        BaseFragment fragment = null;
        List<MenuItem> menuItems = getMenuItems();
        for (MenuItem item : menuItems) {
            if (item.getName().equalsIgnoreCase(fragmentTag)) {
                fragment = item.getContentFragment();
                break;
            }
        }
        return fragment;
    }

    /**
     * The first call stores position 0 and marks row 0. The second call then sets the flags again
     * by class: rows that open FiltersFragment become marked and row 0 is cleared unless it opens
     * FiltersFragment too, while selectedPosition stays 0.
     */
    public void selectHomeMenu() {
        setSelection(HOME_POSITION);
        setSelection(FiltersFragment.class);
    }

    /**
     * Counts rows until the first name match, ignoring case. When nothing matches, the loop runs
     * to the end and the menu size is returned, for example 4 for a four-row menu, not -1.
     */
    public int indexOf(String selectedMenuName) {
        int count = 0;
        List<MenuItem> menuItems = getMenuItems();
        for (MenuItem item : menuItems) {
            if (item.getName().equalsIgnoreCase(selectedMenuName)) {
                break;
            }
            count++;
        }
        return count;
    }

    public Page getSelectionPageSettings() {
        MenuItem menuItem = getSelectedItem();
        return menuItem.getPageSettings();
    }

    /**
     * Compares class names against the search page's content fragment and returns -1 when no row
     * opens it.
     */
    public int getSearchPosition() {
        int count = 0;
        List<MenuItem> menuItems = getMenuItems();
        String searchFragmentName = PagesConfigurationController.instance().getPagesConfigurations().getSearch().getContentFragment().getName();
        for (MenuItem item : menuItems) {
            // Rows that open no fragment (extra pages, categories) are passed over.
            if (item.getFragmentClass() != null && item.getFragmentClass().getName().equalsIgnoreCase(searchFragmentName)) {
                return count;
            }
            count++;
        }
        return -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
