/*
 * Checks that reaching a list's end loads the next page until the last one, and what the lists
 * show with no network. items reads a fragment's loaded list through its states, freshTab waits
 * for home's first tab to fill, and scrollToTheEnd moves a grid to its top and then to its last
 * item. The offline test turns off the active network on Robolectric's connectivity shadow between
 * app starts, with TestApp.finish and startApp in between, and restores the saved NetworkInfo when
 * it needs the network back. With pages of 10 items, the counts 20 and 30 mean two and three
 * pages.
 */
package com.renbevex.olamobiapp.ui.common.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.ui.categories.bycriteria.filters.ItemsByCategoryFragment;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.filters.HomeTabsTest;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The next page at a list's end, and the lists kept for when there is no network. */
@RunWith(RobolectricTestRunner.class)
public class ItemListsTest {

    /**
     * Expects a BaseFragment whose states implement RequestItemsHolderCallback; any other fragment
     * throws ClassCastException.
     */
    private static List<Item> items(Fragment list) {
        return ((RequestItemsHolderCallback) ((BaseFragment) list).getStates()).getItemsList();
    }

    private static Fragment freshTab(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Index 0 is the Fresh tab, the same one TestApp.freshGrid takes.
        Fragment fresh = home.getChildFragmentManager().getFragments().get(0);
        TestApp.waitFor("the fresh list", () -> !items(fresh).isEmpty());
        return fresh;
    }

    public static void scrollToTheEnd(GridView grid) {
        // Going to the top first means the jump to the last item is a change of position on every
        // call, even when the grid already sat at its end.
        grid.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A grid with no items would be given -1 here.
        grid.setSelection(grid.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void listEndBringsTheNextPageUntilTheLast() throws Exception {
        MainActivity main = TestApp.startApp();
        GridView grid = TestApp.freshGrid(main);
        // Registered after the first page shows, so only the replies for later pages are counted.
        HomeTabsTest.Replies replies = new HomeTabsTest.Replies();
        BusProvider.getInstance().register(replies);

        // The third pass already has all 30 items and waits for nothing new. It only scrolls to
        // the end again, so that a request for a page past the last one would happen here.
        for (int shown : new int[] {20, 30, 30}) {
            scrollToTheEnd(grid);
            TestApp.waitFor("the next page", () -> grid.getCount() == shown);
        }
        TestApp.idle(500);
        assertEquals(30, grid.getCount());
        // Two replies means pages 2 and 3; the extra 500 ms gives any further request time to
        // arrive.
        assertEquals("no request past the last page", 2, replies.all.size());
    }

    @Test
    public void offlineListsShowTheirCacheOrSayWhyNot() throws Exception {
        MainActivity main = TestApp.startApp();
        // Copied before the activity is destroyed, so the comparison uses the items as they were
        // shown online.
        List<Item> online = new ArrayList<>(items(freshTab(main)));
        TestApp.finish();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored later in the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is how the app sees that it has no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity offline = TestApp.startApp();
        List<Item> cached = items(freshTab(offline));
        // Offline, the Fresh tab shows its cached list: the same size and the same first item.
        assertEquals(online.size(), cached.size());
        assertEquals(online.get(0).getId(), cached.get(0).getId());

        offline.findViewById(R.id.drawerMenuIconLayout).performClick();
        ListView menu = offline.findViewById(R.id.drawer);
        // Row 3 opens a category that was not opened in this run, so no list has been kept for it.
        menu.performItemClick(menu.getChildAt(3), 3, 3);
        // waitFor needs a non-null result, so the condition returns the fragment itself, or null
        // until it is in place.
        Fragment category = TestApp.waitFor("a category never opened",
                () -> offline.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ItemsByCategoryFragment
                        ? offline.getSupportFragmentManager().findFragmentById(R.id.container) : null);
        TestApp.idle(100);
        TranslationsController texts = TranslationsController.instance();
        assertEquals(View.GONE, category.getView().findViewById(R.id.pull_refresh_grid).getVisibility());
        // The message joins two translated strings with a newline.
        assertEquals(texts.getString(StringsIds.CANNOT_RETRIEVE_ITEMS_KEY) + "\n" + texts.getString(StringsIds.NO_INTERNET_CONNECTION_KEY),
                ((TextView) category.getView().findViewById(R.id.txtNoItemsByCriteriaMessage)).getText().toString());

        // a list longer than the cache keeps its first two pages, and paging goes on from page 3
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Online again, two scrolls load pages 2 and 3.
        GridView grid = TestApp.freshGrid(TestApp.startApp());
        for (int shown : new int[] {20, 30}) {
            scrollToTheEnd(grid);
            TestApp.waitFor("the next page", () -> grid.getCount() == shown);
        }
        TestApp.finish();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GridView kept = TestApp.freshGrid(TestApp.startApp());
        // Offline, only the first two pages come back from the cache, although three were loaded.
        assertEquals(20, kept.getCount());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        scrollToTheEnd(kept);
        // Back online, reaching the end requests page 3, not page 1 again.
        TestApp.waitFor("page 3", () -> kept.getCount() == 30);
    }
}
