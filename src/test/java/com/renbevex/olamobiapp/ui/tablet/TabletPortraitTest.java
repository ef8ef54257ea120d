/*
 * Runs the main activity in a portrait tablet configuration, where the same two side containers
 * exist but only one is visible at a time. It reuses the landscape test's helpers to tap rows and
 * read the right side. The first test taps an item, opens its comments and backs out step by step,
 * checking which container is visible after each step, then opens a category from a second item.
 * The second test checks the left container's height on an xhdpi screen.
 */
package com.renbevex.olamobiapp.ui.tablet;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AbsListView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.ui.categories.bycriteria.filters.ItemsByCategoryFragment;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.pagedetails.comments.CommentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.renbevex.olamobiapp.TestApp.back;
import static com.renbevex.olamobiapp.TestApp.waitFor;
import static com.renbevex.olamobiapp.ui.tablet.TabletLandscapeTest.details;
import static com.renbevex.olamobiapp.ui.tablet.TabletLandscapeTest.list;
import static com.renbevex.olamobiapp.ui.tablet.TabletLandscapeTest.shown;
import static com.renbevex.olamobiapp.ui.tablet.TabletLandscapeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tablet in portrait: one pane at a time, the list or the details and comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w600dp-h960dp-port")
public class TabletPortraitTest {

    @Test
    public void onePaneShowsAtATimeAndBackReturnsToTheList() throws Exception {
        MainActivity main = TestApp.startApp();
        FragmentManager panes = main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager();
        View left = main.findViewById(R.id.tabletLeftSideContainer);
        View right = main.findViewById(R.id.tabletRightSideContainer);
        AbsListView fresh = list(panes.findFragmentById(R.id.tabletLeftSideContainer).getChildFragmentManager().getFragments().get(0));
        waitFor("the fresh list", () -> fresh.getChildCount() > 1);
        // Before any tap only the list shows, so the right container is GONE.
        assertEquals(View.GONE, right.getVisibility());

        String tapped = tap(fresh, 1);
        // The left container must be GONE while the right one shows the tapped title, so the
        // details replace the list rather than sit beside it.
        waitFor("the tapped item alone", () -> left.getVisibility() == View.GONE && tapped.equals(shown(panes)));
        details(panes).getView().findViewById(R.id.btnShowMoreComments).performClick();
        waitFor("the comments", () -> panes.findFragmentById(R.id.tabletRightSideContainer) instanceof CommentsFragment);
        back(main);
        waitFor("the item again", () -> tapped.equals(shown(panes)));
        // The first back leaves the comments for the details, still on the right.
        assertEquals(View.VISIBLE, right.getVisibility());
        back(main);
        // The second back goes straight to the list, with the right container GONE again, and is
        // checked at once without waiting.
        assertTrue(left.getVisibility() == View.VISIBLE && right.getVisibility() == View.GONE);

        tap(fresh, 2);
        // Only visibility and a visible details page are awaited, since the second row's title is
        // not kept.
        waitFor("the second item", () -> right.getVisibility() == View.VISIBLE && details(panes) != null);
        details(panes).getView().findViewById(R.id.txtCategory).performClick();
        // A category opened from the details takes the left container, which becomes visible again
        // while the right one is hidden.
        waitFor("the category's list alone", () -> panes.findFragmentById(R.id.tabletLeftSideContainer) instanceof ItemsByCategoryFragment
                && left.getVisibility() == View.VISIBLE && right.getVisibility() == View.GONE);
    }

    /** The list pane fills the screen's height less the 48 dp bar, on a screen of any density. */
    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp-port-xhdpi")
    public void theListPaneFitsTheScreenOfADenseTablet() throws Exception {
        MainActivity main = TestApp.startApp();
        View left = main.findViewById(R.id.tabletLeftSideContainer);
        // xhdpi is 2 px per dp, so the 960 dp height is 1920 px and the 48 dp bar is 96 px,
        // leaving 1824 px for the layout height.
        assertEquals(1920 - 96, left.getLayoutParams().height);
    }
}
