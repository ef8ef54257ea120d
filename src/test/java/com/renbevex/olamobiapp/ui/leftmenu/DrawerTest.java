/*
 * Robolectric tests that drive the main screen's left drawer: opening it from the header icon,
 * picking a row by name, then checking which fragment fills the content container, which menu rows
 * are marked selected and whether the header filter bar shows. The helpers form one path: pick
 * clicks the icon, renders frames through slide so the drawer settles, then clicks the row whose
 * index LeftMenuController reports, and selectedRows reads the selection flags back from that same
 * singleton. Each test then polls content through TestApp.waitFor rather than asserting at once,
 * because the new fragment is not in place immediately after the click.
 */
package com.renbevex.olamobiapp.ui.leftmenu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.ui.categories.bycriteria.adapters.ItemsByCategoryAdapter;
import com.renbevex.olamobiapp.ui.categories.bycriteria.filters.ItemsByCategoryFragment;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;
import com.renbevex.olamobiapp.ui.pagedetails.pagination.PaginationItemsDetailsFragment;
import com.renbevex.olamobiapp.utils.history.common.HistoryController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer, Home, and a category picked from it. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * findFragmentById yields null while no fragment is in the container, so every instanceof
     * check built on this is simply false until the swap lands.
     */
    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Draws the screen for a while, as the device does while the drawer slides. */
    private static void slide(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Each of the 30 passes draws the whole window onto a full-size bitmap and then idles the
        // main looper 20 ms, about 600 ms of simulated time. Drawing lets draw-driven animation
        // steps advance, and idling runs the callbacks and timers they post.
        for (int i = 0; i < 30; i++) {
            screen.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Opens the drawer with the header's menu icon and picks the row of that name. */
    private static void pick(MainActivity main, String name) {
        // The app's own click handler opens the drawer here, and the assertion after slide fails
        // if the drawer has not finished opening.
        main.findViewById(R.id.drawerMenuIconLayout).performClick();
        slide(main);
        assertTrue(main.getDrawer().isDrawerOpen(GravityCompat.START));
        // getChildAt counts visible children, so using the model index as a child index holds only
        // while the row is on screen and the list is not scrolled.
        int row = LeftMenuController.getInstance().indexOf(name);
        ListView menu = main.findViewById(R.id.drawer);
        menu.performItemClick(menu.getChildAt(row), row, row);
        // A second round of frames lets the drawer close and the chosen screen's transaction run
        // before the caller starts polling.
        slide(main);
    }

    /**
     * The names come back in menu order, so the tests compare toString output directly; a single
     * marked row gives "[Home]".
     */
    private static List<String> selectedRows() {
        List<String> selected = new ArrayList<>();
        for (MenuItem item : LeftMenuController.getInstance().getMenuItems()) {
            if (item.isSelected()) {
                selected.add(item.getName());
            }
        }
        return selected;
    }

    @Test
    public void drawerOpensAndHomeBringsTheTabsBack() throws Exception {
        MainActivity main = TestApp.startApp();
        assertEquals("categories share Home's fragment but are not selected with it", "[Home]", selectedRows().toString());

        // Visiting a category first means that picking Home afterwards must really switch from
        // ItemsByCategoryFragment back to FiltersFragment and move the selection back.
        pick(main, "Racing");
        TestApp.waitFor("the category", () -> content(main) instanceof ItemsByCategoryFragment);
        pick(main, "Home");
        TestApp.waitFor("the home tabs", () -> content(main) instanceof FiltersFragment);
        // After Home the drawer must be shut, only Home selected, and the filter bar visible
        // again; the other test shows that category screens hide it.
        assertFalse(main.getDrawer().isDrawerOpen(GravityCompat.START));
        assertEquals("[Home]", selectedRows().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.headerFiltersLayout).getVisibility());
    }

    @Test
    public void categoryListsItsItemsAndASwipeOpensOne() throws Exception {
        MainActivity main = TestApp.startApp();
        pick(main, "Puzzle");
        // The lambda returns the fragment only once its callback holds a non-empty item list, so
        // the loop below cannot pass vacuously on an empty list.
        Fragment category = TestApp.waitFor("the category's items", () -> content(main) instanceof ItemsByCategoryFragment
                && !((RequestItemsHolderCallback) ((ItemsByCategoryFragment) content(main)).getStates()).getItemsList().isEmpty()
                ? content(main) : null);
        for (Item item : ((RequestItemsHolderCallback) ((ItemsByCategoryFragment) category).getStates()).getItemsList()) {
            // Every loaded item must carry category 3, which shows the list was filtered to the
            // picked category and is not the home feed.
            assertTrue(item.getCategories().contains(3));
        }
        // The grid is found inside the pull-to-refresh container under android.R.id.list, not by
        // an id of its own.
        GridView grid = category.getView().findViewById(R.id.pull_refresh_grid).findViewById(android.R.id.list);
        assertTrue(grid.getAdapter() instanceof ItemsByCategoryAdapter);
        assertEquals(View.GONE, main.findViewById(R.id.headerFiltersLayout).getVisibility());

        View row = grid.getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // y is the row's vertical centre in window coordinates, because the events go through the
        // activity and so reach the whole view tree.
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Five events 20 ms apart: DOWN at x=40, MOVEs at 100, 160 and 220, UP at 280, a 240 px
        // horizontal swipe across the first row.
        for (int i = 0; i <= 4; i++) {
            main.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 40 + 60 * i, y, 0));
        }
        TestApp.waitFor("the item's details", () -> content(main) instanceof PaginationItemsDetailsFragment);
        assertEquals("opened once: home and the category behind it", 2, HistoryController.instance().getHistory().getHistory().size());
    }
}
