/*
 * Covers the home tabs. Swipes and the header's filter labels move the tab pager, and a pull down
 * on Fresh fetches newer items. The tests read each tab's list through its request callback. They
 * stage an older state by clearing the newest items from that list, and they count the replies the
 * bus carries with Replies. drag sends a whole gesture through MainActivity, so the views handle
 * it with their own touch code.
 */
package com.renbevex.olamobiapp.ui.filters;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.common.fragments.ItemListsTest;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;
import com.renbevex.olamobiapp.ui.home.HomeFilters;
import com.renbevex.olamobiapp.ui.pagedetails.Details;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Switching the home tabs, and pulling the Fresh tab down for newer items. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * The tests edit this list in place through subList to stage the state before newer items came
     * out.
     */
    private static List<Item> items(HomeFiltersFragment tab) {
        return ((RequestItemsHolderCallback) tab.getStates()).getItemsList();
    }

    /**
     * Gets the tab at that pager position and waits until its list has items.
     */
    private static HomeFiltersFragment tab(MainActivity main, int position) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.container);
        HomeFiltersFragment tab = (HomeFiltersFragment) home.getChildFragmentManager().getFragments().get(position);
        TestApp.waitFor("the tab's list", () -> !items(tab).isEmpty());
        return tab;
    }

    /**
     * Titles are compared, in order, in place of the Item objects.
     */
    private static List<String> titles(List<Item> items) {
        List<String> titles = new ArrayList<>();
        for (Item item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** A finger moved across the screen in ten steps. */
    private static void drag(MainActivity main, float fromX, float fromY, float toX, float toY) {
        // Every event shares this down time; the moves come at 10 ms steps and the up comes at 110
        // ms.
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i places the finger i/10 of the way along: from 0.9 to 0.1 of the width, move 5
            // lands at 0.5 of the width.
            main.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * The fixed screen size keeps the drags, worked out from the pager's width, the same from run
     * to run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void swipeAndHeaderFiltersSwitchTheTabs() throws Exception {
        MainActivity main = TestApp.startApp();
        ViewPager pager = main.findViewById(R.id.viewPagerTabBar);
        tab(main, HomeFilters.FILTER_FRESH);

        // A drag right to left across 80% of the width moves one tab on, from Fresh to Trending.
        drag(main, pager.getWidth() * 0.9f, 300, pager.getWidth() * 0.1f, 300);
        TestApp.idle(300);
        assertEquals(HomeFilters.FILTER_TRENDING, pager.getCurrentItem());
        // The label of the selected tab takes the filter_selected colour.
        int selected = ContextCompat.getColor(main, R.color.filter_selected);
        assertEquals(selected, ((TextView) main.findViewById(R.id.txtFilterTrending)).getCurrentTextColor());

        main.findViewById(R.id.txtFilterTopRated).performClick();
        TestApp.idle(300);
        assertEquals(HomeFilters.FILTER_TOP_RATED, pager.getCurrentItem());
        List<Item> top = items(tab(main, HomeFilters.FILTER_TOP_RATED));
        // Top Rated runs from highest rating down, and ties are allowed.
        for (int i = 1; i < top.size(); i++) {
            assertTrue(top.get(i - 1).getRating() >= top.get(i).getRating());
        }

        // on a home tab a swipe to the right over a row turns back a tab and opens no item
        Details.frames(pager);
        // A drag left to right across 35% of the width, starting over a row.
        drag(main, pager.getWidth() * 0.3f, 300, pager.getWidth() * 0.65f, 300);
        TestApp.idle(300);
        assertEquals(HomeFilters.FILTER_TRENDING, pager.getCurrentItem());
        // The container still holds FiltersFragment, so no details fragment replaced home.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FiltersFragment);
    }

    /** The item lists' replies, as the bus carries them to the lists. */
    public static class Replies {
        public final List<RequestItemsHolderCallback> all = new ArrayList<>();

        @Subscribe
        public void on(RequestItemsHolderCallback reply) {
            all.add(reply);
        }
    }

    @Test
    public void pullDownAddsOnlyTheNewerItemsOnTopOfTheFreshTab() throws Exception {
        MainActivity main = TestApp.startApp();
        HomeFiltersFragment fresh = tab(main, HomeFilters.FILTER_FRESH);
        HomeFiltersFragment trending = tab(main, HomeFilters.FILTER_TRENDING);
        HomeFiltersFragment top = tab(main, HomeFilters.FILTER_TOP_RATED);
        // The titles are captured before staging, so the merged lists can be compared with them
        // afterwards.
        List<String> freshTitles = titles(items(fresh));
        List<String> trendingTitles = titles(items(trending));
        List<String> topTitles = titles(items(top));
        // The list as it was before its three newest items came out.
        items(fresh).subList(0, 3).clear();
        // Registered after the tabs have loaded, so only replies from the pull onwards are
        // counted.
        Replies replies = new Replies();
        BusProvider.getInstance().register(replies);

        // A straight pull down of 300 px at x 160, from y 120 to y 420.
        drag(main, 160, 120, 160, 420);
        TestApp.waitFor("the newer items", () -> !replies.all.isEmpty());
        TestApp.idle(100);

        // The first reply carries exactly the three cleared items, in their old order, so only the
        // newer items were fetched.
        assertEquals(freshTitles.subList(0, 3), titles(replies.all.get(0).getItemsList()));
        // After the merge, Fresh equals its original list and the other two tabs are unchanged.
        assertEquals(freshTitles, titles(items(fresh)));
        assertEquals(trendingTitles, titles(items(trending)));
        assertEquals(topTitles, titles(items(top)));
        assertFalse("the indicator goes with the reply", indicatorShows(fresh.getView().findViewById(R.id.pull_refresh_grid)));

        // a category with no items has nothing to sync from: the pull sends nothing and shows nothing
        TestApp.tapDrawerRow(main, "Sports");
        // Opening Sports brings a second reply, its empty list; the wait makes the count 2 before
        // the pull.
        TestApp.waitFor("the empty category's reply", () -> replies.all.size() == 2);
        Fragment sports = main.getSupportFragmentManager().findFragmentById(R.id.container);
        drag(main, 160, 120, 160, 420);
        TestApp.idle(300);
        // Still 2, so the pull sent no request.
        assertEquals(2, replies.all.size());
        assertFalse(indicatorShows(sports.getView().findViewById(R.id.pull_refresh_grid)));
    }

    /** More than ten newer items replace the paged list with their first page; paging then starts again at page 2. */
    @Test
    public void pullDownPastTenNewerItemsStartsThePagingAgain() throws Exception {
        MainActivity main = TestApp.startApp();
        GridView grid = TestApp.freshGrid(main);
        HomeFiltersFragment fresh = tab(main, HomeFilters.FILTER_FRESH);
        // Two scrolls to the end load pages 2 and 3, which makes 20 and then 30 rows.
        for (int shown : new int[] {20, 30}) {
            ItemListsTest.scrollToTheEnd(grid);
            TestApp.waitFor("the next page", () -> grid.getCount() == shown);
        }
        // The list as it was before its twelve newest items came out.
        items(fresh).subList(0, 12).clear();
        // Back to the top, so the drag is read as a pull down.
        grid.setSelection(0);
        TestApp.idle(100);
        Replies replies = new Replies();
        BusProvider.getInstance().register(replies);

        drag(main, 160, 120, 160, 420);
        // The reply with more than ten newer items replaces the 18 remaining rows with its first
        // page of 10.
        TestApp.waitFor("the newer items' first page", () -> grid.getCount() == 10);
        ItemListsTest.scrollToTheEnd(grid);
        TestApp.waitFor("page 2 again", () -> grid.getCount() == 20);
        // Two replies: the pull's first page and page 2.
        assertEquals(2, replies.all.size());
    }

    /** Whether a pull-to-refresh list shows a loading indicator at either end. */
    public static boolean indicatorShows(ViewGroup pull) {
        // Only direct children are checked, so a ProgressBar nested deeper would not count.
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof ProgressBar && pull.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
