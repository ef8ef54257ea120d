/*
 * Robolectric tests of the item details screen on a fixed 360×640 dp xhdpi screen. Each test
 * starts the app and opens a row of the home list through Details.openRow, which taps the row and
 * waits for the visible ItemDetailsFragment. They cover the shown text, paging through the
 * ViewPager, including fetching the next list page and leaving past the first page, the app wall
 * flag, and the expanded review and zoom state that carry to other items and to a new start. They
 * also cover the store intent with its download count, the screenshot gallery, related items and
 * the category link. downloadsOfNewest queries the same backend the app uses, so counts can be
 * compared from both sides.
 */
package com.renbevex.olamobiapp.ui.pagedetails;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonParser;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.ui.categories.bycriteria.filters.ItemsByCategoryFragment;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;
import com.renbevex.olamobiapp.ui.pagedetails.gallery.ScreenShotsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An item's details, opened from the home list (Fresh: item 30 first). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ItemDetailsTest {

    /** Leaves the run within the test, open dialogs and all. */
    @After
    public void leave() {
        // JUnit runs this after every test, pass or fail. Within one test, state survives repeated
        // TestApp.startApp calls, which the expanded-review test relies on.
        TestApp.finish();
    }

    @Test
    public void tapOnRowShowsItsDetails() throws Exception {
        MainActivity main = TestApp.startApp();
        ItemDetailsFragment details = Details.openRow(main, 1);
        // Details.title folds runs of whitespace and non-breaking spaces into one space and trims,
        // so the title and its rating compare as one string.
        assertEquals("Violet Badger Blocks 9.4/10", Details.title(details));
        assertEquals("Action", Details.text(details, R.id.txtCategory));
        assertEquals(View.VISIBLE, details.getView().getVisibility());
    }

    /** A finger that moves a little, within the tap slop of this dense screen, still taps the row. */
    @Test
    public void aTapThatMovesALittleStillOpensTheRow() throws Exception {
        MainActivity main = TestApp.startApp();
        View row = TestApp.freshGrid(main).getChildAt(1);
        // The finger moves down by two thirds of the scaled slop from y=5. For example, with a 16
        // px slop it ends at about 15.67 px, a 10.67 px move that should still count as a tap.
        float moved = 5 + ViewConfiguration.get(main).getScaledTouchSlop() * 2 / 3f;
        long t = SystemClock.uptimeMillis();
        // The events go straight to the row view, so the coordinates are local to the row and
        // bypass the window.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5, moved, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, moved, 0));
        assertEquals("Violet Badger Blocks 9.4/10", Details.title(TestApp.waitFor("details", () -> Details.shown(main))));
    }

    @Test
    public void swipeFetchesTheNextPageAndSwipingBackPastTheFirstCloses() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.openRow(main, 0);
        ViewPager pager = main.findViewById(R.id.vpPager);
        // The pager starts with the first list page, 10 items.
        assertEquals(10, pager.getAdapter().getCount());
        // Six swipes to the left step the current page through 1 to 6. Each swipe runs a second of
        // frames, so the pager has settled before getCurrentItem is read.
        for (int i = 1; i <= 6; i++) {
            Details.swipe(pager, -1);
            assertEquals(i, pager.getCurrentItem());
        }
        // By then the adapter must grow to 20, the list's second page appended behind the first.
        TestApp.waitFor("page 2 of the list", () -> pager.getAdapter().getCount() == 20);
        assertEquals("Crimson Fox Racer 5.6/10", Details.title(Details.shown(main)));
        // Six swipes to the right (i from 5 down to 0) return to page 0, the row first opened, and
        // one more swipe past it leaves the details for the home tabs.
        for (int i = 5; i >= 0; i--) {
            Details.swipe(pager, 1);
        }
        assertEquals("Scarlet Fox Tactics 8.2/10", Details.title(Details.shown(main)));
        Details.swipe(pager, 1);
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(content instanceof FiltersFragment);
    }

    @Test
    public void appWallShowsOnTheFirstPageChangeOfARun() throws Exception {
        MainActivity main = TestApp.startApp();
        // The flag is reset here because it is per run and another test may already have set it.
        // Opening the details must leave it false, and only the first page change sets it.
        CommonApplicationController.instance().setShowedAppWall(false);
        Details.openRow(main, 0);
        assertFalse(CommonApplicationController.instance().isShowedAppWall());
        Details.swipe(main.findViewById(R.id.vpPager), -1);
        assertTrue(CommonApplicationController.instance().isShowedAppWall());
    }

    @Test
    public void expandedReviewIsRememberedAcrossItemsAndRuns() throws Exception {
        MainActivity main = TestApp.startApp();
        ItemDetailsFragment details = Details.openRow(main, 0);
        // The review starts collapsed, and expanding it turns the label into "Less".
        assertEquals(View.GONE, details.getView().findViewById(R.id.reviewWithGalleyLayout).getVisibility());
        details.getView().findViewById(R.id.btnExpandReviewLabel).performClick();
        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.reviewWithGalleyLayout).getVisibility());
        assertEquals("Less", Details.text(details, R.id.btnExpandReviewLabel));

        Details.swipe(main.findViewById(R.id.vpPager), -1);
        ItemDetailsFragment next = Details.shown(main);
        // The next item opens already expanded, so the choice is not kept per fragment.
        assertEquals(View.VISIBLE, next.getView().findViewById(R.id.reviewWithGalleyLayout).getVisibility());

        // A second start within the same test stands for a new run: row 2 still opens expanded,
        // and collapsing it turns the label back to "More".
        MainActivity again = TestApp.startApp();
        ItemDetailsFragment later = Details.openRow(again, 2);
        assertEquals(View.VISIBLE, later.getView().findViewById(R.id.reviewWithGalleyLayout).getVisibility());
        later.getView().findViewById(R.id.btnExpandReviewLabel).performClick();
        assertEquals(View.GONE, later.getView().findViewById(R.id.reviewWithGalleyLayout).getVisibility());
        assertEquals("More", Details.text(later, R.id.btnExpandReviewLabel));
    }

    @Test
    public void pinchZoomsTheReviewAndTheSizeIsKeptForOtherItems() throws Exception {
        MainActivity main = TestApp.startApp();
        ItemDetailsFragment details = Details.openRow(main, 0);
        TextView review = details.getView().findViewById(R.id.txtReviewValueTop);
        float before = review.getTextSize();
        // pinchOut puts two fingers 200 px apart and spreads them in ten 40 px steps to 600 px, so
        // the text size must grow.
        Details.pinchOut(main, review);
        float zoomed = review.getTextSize();
        assertTrue(zoomed > before);

        Details.swipe(main.findViewById(R.id.vpPager), -1);
        TextView next = Details.shown(main).getView().findViewById(R.id.txtReviewValueTop);
        // The next item's review must open at the zoomed size, within 0.01 px.
        assertEquals(zoomed, next.getTextSize(), 0.01);
    }

    @Test
    public void downloadOpensTheStoreAndIsTracked() throws Exception {
        MainActivity main = TestApp.startApp();
        // The count is read before the click, so an increase of exactly one can be laid to this
        // download.
        int downloads = downloadsOfNewest();
        ItemDetailsFragment details = Details.openRow(main, 0);
        details.getView().findViewById(R.id.downloadLayout).performClick();

        // Robolectric records the started intent instead of opening a store, so its action and
        // data can be read back.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.example.game30&referrer=" + AppsFlyerLib.getAppsFlyerUID(main),
                store.getDataString());
        // The backend count is polled until it rises by one, because the tracking request is not
        // done when the click returns.
        TestApp.waitFor("track_download.php", () -> downloadsOfNewest() == downloads + 1);
    }

    @Test
    public void tapOnAReviewImageOpensTheGalleryThere() throws Exception {
        MainActivity main = TestApp.startApp();
        ItemDetailsFragment details = Details.openRow(main, 0);
        details.getView().findViewById(R.id.btnExpandReviewLabel).performClick();
        ViewGroup review = details.getView().findViewById(R.id.reviewWithGalleyLayout);
        View second = null;
        // The scan runs from the last child backwards and stops at the first SimpleDraweeView,
        // which is the last image in the review layout.
        for (int i = review.getChildCount() - 1; second == null; i--) {
            second = review.getChildAt(i) instanceof SimpleDraweeView ? review.getChildAt(i) : null;
        }
        second.performClick();

        // The gallery is started from the recorded intent, and the idle lets its pager settle. It
        // must hold both images and open on index 1, the one tapped.
        ScreenShotsActivity gallery = TestApp.launch(ScreenShotsActivity.class, shadowOf(main).getNextStartedActivity());
        TestApp.idle(100);
        ViewPager pager = gallery.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void relatedItemOpensItsDetails() throws Exception {
        MainActivity main = TestApp.startApp();
        ItemDetailsFragment details = Details.openRow(main, 0);
        // Related items arrive later, so the grid is polled until it is visible and has child
        // rows.
        GridView related = TestApp.waitFor("related items", () -> {
            GridView grid = details.getView().findViewById(R.id.relatedGridView);
            return grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0 ? grid : null;
        });
        assertEquals(6, related.getAdapter().getCount());
        Details.tap(related.getChildAt(0));
        // The identity check keeps the old page from matching, and the title shows the first
        // related item opened.
        TestApp.waitFor("the related item", () -> Details.shown(main) != details
                && Details.title(Details.shown(main)).equals("Saffron Otter Quest 9.2/10"));
    }

    @Test
    public void categoryOpensItsList() throws Exception {
        MainActivity main = TestApp.startApp();
        ItemDetailsFragment details = Details.openRow(main, 0);
        details.getView().findViewById(R.id.txtCategory).performClick();
        TestApp.waitFor("the category list", () ->
                main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ItemsByCategoryFragment);
        // openRow takes the first visible GridView, here the category list's grid, and its first
        // item must belong to the same category.
        ItemDetailsFragment first = Details.openRow(main, 0);
        assertEquals("Action", Details.text(first, R.id.txtCategory));
    }

    private static int downloadsOfNewest() throws Exception {
        // One item of the fresh-ordered first page is the item that row 0 of the home list opens,
        // and its "downloads" field is read from items[0].
        String page = Details.backend("get_home.php?lang=en&page=1&page_size=1&order_by=fresh");
        return JsonParser.parseString(page).getAsJsonObject().getAsJsonArray("items").get(0)
                .getAsJsonObject().get("downloads").getAsInt();
    }
}
