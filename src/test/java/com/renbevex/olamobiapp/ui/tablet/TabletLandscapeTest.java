/*
 * Runs the main activity in a landscape tablet configuration, where the container fragment's child
 * manager holds a left side and a right side, and walks one long scenario through them. Tapping a
 * row on the left shows that item on the right, and paging the right side's pager loads more of
 * the fresh list. Switching to the trending tab shows its first item, and comments, related items
 * and a category each take over one side until back restores the previous one. The static helpers
 * list, title, tap, details and shown are also used by the portrait test and read both sides
 * through the fragment managers.
 */
package com.renbevex.olamobiapp.ui.tablet;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.ui.categories.bycriteria.filters.ItemsByCategoryFragment;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.filters.HomeTabsTest;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;
import com.renbevex.olamobiapp.ui.pagedetails.Details;
import com.renbevex.olamobiapp.ui.pagedetails.comments.CommentsFragment;
import com.renbevex.olamobiapp.ui.related.RelatedItemsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.renbevex.olamobiapp.TestApp.back;
import static com.renbevex.olamobiapp.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A tablet in landscape: both panes, the list on the left and the details or comments on the right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w960dp-h600dp-land")
public class TabletLandscapeTest {

    @Test
    public void thePanesFollowEachOtherAndBackWalksTheirHistory() throws Exception {
        MainActivity main = TestApp.startApp();
        // Every later lookup of the left and right containers goes through this child manager; if
        // the container fragment were not added yet, findFragmentById would give null and the
        // chained call would throw.
        FragmentManager panes = main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager();
        FiltersFragment filters = (FiltersFragment) panes.findFragmentById(R.id.tabletLeftSideContainer);
        // The tabs' fragments are taken by position, 0 as the fresh list and 1 as trending, in the
        // order the filters fragment's child manager returns them.
        AbsListView fresh = list(filters.getChildFragmentManager().getFragments().get(0));
        AbsListView trending = list(filters.getChildFragmentManager().getFragments().get(1));
        // Waiting for trending rows here means they exist when the trending tab is clicked later
        // and title reads its first child.
        waitFor("the trending list", () -> trending.getChildCount() > 2);

        String tapped = tap(fresh, 2);
        waitFor("the tapped item on the right", () -> shown(panes).equals(tapped));
        ViewPager pager = panes.findFragmentById(R.id.tabletRightSideContainer).getView().findViewById(R.id.vpPager);
        // The test relies on the pager's last page asking for more: the wait expects the fresh
        // list at 20 rows, two pages of 10, while trending stays at its first 10.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitFor("the next page in the fresh list", () -> fresh.getAdapter().getCount() == 20);
        assertEquals(10, trending.getAdapter().getCount());

        main.findViewById(R.id.txtFilterTrending).performClick();
        String firstTrending = title(trending.getChildAt(0));
        waitFor("the trending tab's first item on the right", () -> shown(panes).equals(firstTrending));

        details(panes).getView().findViewById(R.id.btnShowMoreComments).performClick();
        waitFor("the comments on the right", () -> panes.findFragmentById(R.id.tabletRightSideContainer) instanceof CommentsFragment);
        // Back must pop the comments and bring the same details back to the right, so the shown
        // title has to match firstTrending again.
        back(main);
        waitFor("the details back on the right", () -> firstTrending.equals(shown(panes)));

        AbsListView relatedRows = list(details(panes));
        waitFor("the item's related items", () -> relatedRows.getChildCount() > 0);
        String related = tap(relatedRows, 0);
        waitFor("the related items on the left", () -> panes.findFragmentById(R.id.tabletLeftSideContainer) instanceof RelatedItemsFragment);
        waitFor("the related item on the right", () -> related.equals(shown(panes)));
        // the related list has no further pages: pulled up at its end, it shows no loading indicator
        PullToRefreshGridView pull = (PullToRefreshGridView) list(panes.findFragmentById(R.id.tabletLeftSideContainer)).getParent();
        for (int i = 0; i < 2; i++) {
            // The arguments give the middle of the width, 90% of the height and offsets of 0 and
            // minus 80% of the height. After two such drags the last visible position is expected
            // to be 5, the sixth row, with no loading indicator shown.
            Details.drag(pull, pull.getWidth() / 2f, pull.getHeight() * 0.9f, 0, -pull.getHeight() * 0.8f);
        }
        assertEquals(5, pull.getRefreshableView().getLastVisiblePosition());
        assertFalse(HomeTabsTest.indicatorShows(pull));
        back(main);
        waitFor("the tabs back on the left", () -> panes.findFragmentById(R.id.tabletLeftSideContainer) instanceof FiltersFragment);
        waitFor("the details back on the right", () -> firstTrending.equals(shown(panes)));

        details(panes).getView().findViewById(R.id.txtCategory).performClick();
        waitFor("the category on the left", () -> panes.findFragmentById(R.id.tabletLeftSideContainer) instanceof ItemsByCategoryFragment);
        AbsListView category = list(panes.findFragmentById(R.id.tabletLeftSideContainer));
        waitFor("the category's items", () -> category.getChildCount() > 1);
        String inCategory = tap(category, 1);
        waitFor("the category's item on the right", () -> inCategory.equals(shown(panes)));
        back(main);
        waitFor("the tabs back on the left", () -> panes.findFragmentById(R.id.tabletLeftSideContainer) instanceof FiltersFragment);
    }

    static AbsListView list(Fragment fragment) {
        // Most fragments hold their list under android.R.id.list; the related items fragment is
        // looked up under relatedGridView instead. A fragment with neither id gives null after the
        // cast.
        View list = fragment.getView().findViewById(android.R.id.list);
        return (AbsListView) (list != null ? list : fragment.getView().findViewById(R.id.relatedGridView));
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
    }

    /** Taps a row as a finger does (the rows read touches) and returns its title. */
    static String tap(AbsListView list, int row) {
        View view = list.getChildAt(row);
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The up comes 50 ms after the down at the same point, 10 px into the row, so the pair
        // reads as a short tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        return title(view);
    }

    /** The details page the right pane shows. */
    static Fragment details(FragmentManager panes) {
        for (Fragment page : panes.findFragmentById(R.id.tabletRightSideContainer).getChildFragmentManager().getFragments()) {
            // The right side's pager keeps several pages in its child manager; the page with the
            // user-visible hint and a created view is taken as the one on screen.
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page;
            }
        }
        // With no such page the result is null, which shown turns into an empty title and the
        // portrait test uses as not yet shown.
        return null;
    }

    /** The title of the item the right pane shows, as it reads on screen (without the rating). */
    static String shown(FragmentManager panes) {
        Fragment page = details(panes);
        String text = page == null ? "" : ((TextView) page.getView().findViewById(R.id.txtTitle)).getText().toString();
        // Runs of whitespace and no-break spaces collapse to one space, then a trailing rating is
        // dropped, so "Night  Owl 7.5/10" reads "Night Owl" and compares equal to the row's title.
        return text.replaceAll("[\\s\\u00a0]+", " ").replaceAll(" [0-9.]+/10 ?$", "");
    }
}
