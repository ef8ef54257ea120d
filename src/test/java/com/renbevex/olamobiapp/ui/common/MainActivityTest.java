/*
 * Starts the app through TestApp against the backend and drives MainActivity the way a user would,
 * through touch events, drawer clicks, back presses and scrolling. The tests check three things: a
 * held Fresh row plays its video until it is released, back returns through the fragment history
 * before the exit dialog, and the header's top margin slides with the grid's scroll. The touch
 * helper sends synthetic MotionEvents through the activity's own dispatch, so they reach whichever
 * view lies under the point.
 */
package com.renbevex.olamobiapp.ui.common;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.ui.categories.bycriteria.filters.ItemsByCategoryFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;
import com.renbevex.olamobiapp.ui.player.YoutubePlayerFragment;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the video preview, back, and the sliding header. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Touches the centre of the view in window coordinates. For example, a view at (0, 200) that
     * is 100 by 80 is touched at (50, 240). Passing the same down time for the press and the
     * release makes them one gesture.
     */
    private static void touch(MainActivity main, long down, int action, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    @Test
    public void holdingARowPlaysItsVideoUntilReleased() throws Exception {
        MainActivity main = TestApp.startApp();
        View row = TestApp.freshGrid(main).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        touch(main, down, MotionEvent.ACTION_DOWN, row);
        // Moves the main looper's clock on by one second while the finger stays down, so tasks the
        // press delayed get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.videoContainer) instanceof YoutubePlayerFragment);
        assertEquals(View.GONE, main.findViewById(R.id.headerLayout).getVisibility());

        touch(main, down, MotionEvent.ACTION_UP, row);
        // Real time, so that work off the main thread can also finish before the video container
        // is checked.
        TestApp.idle(100);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.videoContainer));
        assertEquals(View.VISIBLE, main.findViewById(R.id.headerLayout).getVisibility());
        // Releasing the row leaves the home filters in the main container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FiltersFragment);
    }

    @Test
    public void backReturnsThroughTheHistoryThenAsksBeforeLeaving() throws Exception {
        MainActivity main = TestApp.startApp();
        TestApp.freshGrid(main);
        main.findViewById(R.id.drawerMenuIconLayout).performClick();
        ListView menu = main.findViewById(R.id.drawer);
        // Clicks the drawer's row at position 1 through its laid-out child view, which opens a
        // category.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        TestApp.waitFor("a category", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ItemsByCategoryFragment);

        // TestApp.back first waits for the loading overlay to go, because a back press while it
        // shows would only close the overlay.
        TestApp.back(main);
        TestApp.waitFor("home again", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FiltersFragment);
        // Back from the category went home without asking, so no dialog has been created yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Opening the same category again and going back once more checks that each visit adds one
        // step to the history and no more.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        TestApp.waitFor("the same category again", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ItemsByCategoryFragment);
        TestApp.back(main);
        TestApp.waitFor("home once more", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FiltersFragment);

        // This back press comes from home with no history left, so it should bring up the exit
        // dialog; the idle gives the dialog time to show.
        TestApp.back(main);
        TestApp.idle(100);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // The expected title comes from TranslationsController, so the check holds in whichever
        // language is loaded.
        assertEquals(TranslationsController.instance().getString(StringsIds.EXIT_APP_TITLE_DIALOG), shadowOf(exit).getTitle().toString());
    }

    @Test
    public void headerSlidesAwayOnScrollAndBackAlsoAfterSteppingOut() throws Exception {
        MainActivity main = TestApp.startApp();
        // Pausing and resuming before the grid loads covers the header sliding after the user
        // steps out of the app and comes back.
        TestApp.pauseAndResume(main);
        GridView grid = TestApp.freshGrid(main);
        View header = main.findViewById(R.id.headerLayout);

        // Fifteen scrolls of 40 px move the grid 600 px, with time between them for scroll
        // handling. The header should end fully hidden: for a header 120 px high, the top margin
        // is -120.
        for (int i = 0; i < 15; i++) {
            grid.scrollListBy(40);
            TestApp.idle(20);
        }
        assertEquals(-header.getHeight(), ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin);

        // Back at the top, 100 ms of looper time lets the header slide fully back to a zero
        // margin.
        grid.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin);
    }
}
