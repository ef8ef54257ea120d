/*
 * Checks what the header's share button hands on. On home the shared text ends with the app's
 * share link. After a tap on the first Fresh row opens an item's details, the text contains that
 * item's URL. The helper shared clicks the button and reads the text out of the chooser intent
 * that Robolectric recorded, and TestApp.finish runs after each test.
 */
package com.renbevex.olamobiapp.ui.common.util;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.pagedetails.pagination.PaginationItemsDetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The header's share. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void leave() {
        TestApp.finish();
    }

    /** Share offers the app's link, and on an item's details the item's own. */
    @Test
    public void shareOffersTheAppOrTheItemShown() throws Exception {
        // Set before startApp, so the start that follows sees the flag.
        CommonApplicationController.instance().setSkipTutorialThisTime(true);
        MainActivity main = TestApp.startApp();
        // endsWith rather than equals, because the shared text may carry more in front of the
        // link.
        assertTrue(shared(main).endsWith(main.getString(R.string.share_link)));

        // The pull-to-refresh wrapper holds the real GridView; waitFor keeps polling its lambda
        // until the lambda gives something other than null.
        GridView grid = ((PullToRefreshGridView) TestApp.waitFor("the Fresh list",
                () -> main.findViewById(R.id.pull_refresh_grid))).getRefreshableView();
        // A row exists only once the first page has been laid out, so its first child is awaited.
        View row = TestApp.waitFor("a row", () -> grid.getChildAt(0));
        // A down and then an up 50 ms later at the same point (5, 5) in the row count as a tap;
        // both events share the down time.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The container may still hold home, or a details fragment that is not yet resumed; only a
        // resumed PaginationItemsDetailsFragment ends the wait.
        PaginationItemsDetailsFragment details = (PaginationItemsDetailsFragment) TestApp.waitFor("the item's details", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return shown instanceof PaginationItemsDetailsFragment && shown.isResumed() ? shown : null;
        });
        // Lets 300 ms pass before the item's URL is read.
        TestApp.idle(300);
        assertTrue(details.getItemURL().startsWith("https://reviews.example/p/"));
        // contains, because the item's URL sits inside a longer shared text.
        assertTrue(shared(main).contains(details.getItemURL()));
    }

    /** Taps share; the text the chooser hands on. */
    private static String shared(MainActivity main) {
        // Robolectric records the chooser that the click starts rather than showing it, so the
        // recorded chooser is read back as the next started activity.
        main.findViewById(R.id.headerShareLayout).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // A chooser wraps the real share intent in EXTRA_INTENT, so the text is taken from that
        // inner intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
