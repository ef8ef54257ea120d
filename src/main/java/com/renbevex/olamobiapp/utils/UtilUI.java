/*
 * Sets translated labels on text views and moves the navigation drawer's menu top below the screen
 * header. Both resize methods look up the drawer by its container id and cast it, so the
 * activity's layout must hold a NavigationDrawerFragment there.
 */
package com.renbevex.olamobiapp.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;
import com.renbevex.olamobiapp.ui.leftmenu.NavigationDrawerFragment;
import com.renbevex.olamobiapp.ui.search.SearchFragment;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

public class UtilUI {

    public static void setLabel(TextView txtView, String labelId){

        txtView.setText(TranslationsController.instance().getString(labelId));
    }

    public static void resizeHeightLeftMenuWhenFilters(FragmentActivity activity, Fragment rightFragment) {
        final NavigationDrawerFragment fragment = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The default offset clears both header bars; the sum is truncated to whole pixels once.
        int menuPosition = (int) (activity.getResources().getDimension(R.dimen.header_top_height_size) +
                activity.getResources().getDimension(R.dimen.header_bottom_height_size));
        // Only the top bar is cleared for tablets in landscape, tablets whose right pane isn't
        // filters, or any search pane; a phone showing filters keeps both bars.
        if ((PhoneUtils.isTablet() && PhoneUtils.isLandscape())
                || (PhoneUtils.isTablet() && !(rightFragment instanceof FiltersFragment))
                || rightFragment instanceof SearchFragment) {
            menuPosition = (int) activity.getResources().getDimension(R.dimen.header_top_height_size);
        }
        fragment.changeMenuTopPosition(menuPosition);
    }

    public static void resizeLeftMenu(FragmentActivity activity) {
        final NavigationDrawerFragment fragment = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        int menuPosition = (int) (activity.getResources().getDimension(R.dimen.header_top_height_size));
        fragment.changeMenuTopPosition(menuPosition);
    }
}
