/*
 * Checks that the Fresh tab's first page holds ten items, ordered newest first, and that the
 * grid's first row shows the first item's title. The tab is found in the home fragment's child
 * fragments at index FILTER_FRESH, and its list is read through its state cast to
 * RequestItemsHolderCallback once that list is no longer empty.
 */
package com.renbevex.olamobiapp.ui.filters;

import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.home.HomeFilters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Fresh tab, first on the home screen, shows the newest items first. */
@RunWith(RobolectricTestRunner.class)
public class FreshTabTest {

    @Test
    public void freshTabShowsTheNewestItemsFirst() throws Exception {
        MainActivity main = TestApp.startApp();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The child fragments are indexed by the HomeFilters constant, so the tabs' order must
        // match the filters' order.
        HomeFiltersFragment fresh = (HomeFiltersFragment) home.getChildFragmentManager().getFragments().get(HomeFilters.FILTER_FRESH);
        // An empty list is turned into null so that waitFor keeps polling until the reply has
        // filled it.
        List<Item> items = TestApp.waitFor("the fresh list", () -> {
            List<Item> list = ((RequestItemsHolderCallback) fresh.getStates()).getItemsList();
            return list.isEmpty() ? null : list;
        });

        // Ten is the size of one page.
        assertEquals(10, items.size());
        // Each neighbouring pair is compared and equal dates pass: dates 5, 5, 3 pass, while 3, 5
        // fails at i = 1.
        for (int i = 1; i < items.size(); i++) {
            assertTrue(items.get(i - 1).getDateAdded() >= items.get(i).getDateAdded());
        }
        // android.R.id.list finds the GridView inside the pull-to-refresh wrapper.
        GridView grid = fresh.getView().findViewById(R.id.pull_refresh_grid).findViewById(android.R.id.list);
        TextView firstTitle = grid.getChildAt(0).findViewById(R.id.txtTitle);
        assertEquals(items.get(0).getTitle(), firstTitle.getText().toString());
    }
}
