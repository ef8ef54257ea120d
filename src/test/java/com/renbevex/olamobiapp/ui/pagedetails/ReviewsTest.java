/*
 * Robolectric tests of likes, comments and reviews on the details screen, checked both on screen
 * and against the backend that TestApp.backend serves. Sign-in goes through Details.logIn, which
 * opens a Facebook session from a made-up token, hands a user to FacebookController and waits
 * until UserProfileController has one. Tests that write data then confirm it with a direct HTTP
 * query. Review dialogs are reached through openReview, which clicks the write-review label and
 * waits for the "add_comment_dialog" fragment. Two tests swap the server through
 * TestApp.withServer, one for an answer that is not JSON and one for an address where nothing
 * answers.
 */
package com.renbevex.olamobiapp.ui.pagedetails;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.model.comments.Comment;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.leftmenu.LeftMenuController;
import com.renbevex.olamobiapp.ui.leftmenu.MenuItem;
import com.renbevex.olamobiapp.ui.like.LikesController;
import com.renbevex.olamobiapp.ui.pagedetails.comments.CommentsAdapter;
import com.renbevex.olamobiapp.ui.pagedetails.comments.CommentsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Likes and comments of item 30 (the newest; 12 comments), reviews on item 29,
 * signed in as Ben Carter (user 2), whose likes on the server are items 30 and 8.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReviewsTest {

    /** Leaves the run within the test, open dialogs and all. */
    @After
    public void leave() {
        // JUnit runs this after every test, so a review dialog left open does not reach the next
        // test.
        TestApp.finish();
    }

    @Test
    public void heartLikesAndUnlikesOnTheServer() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.logIn(main, "100002", "Ben Carter");
        // The test waits until the server's likes have loaded, so the heart of row 0 starts
        // filled.
        TestApp.waitFor("Ben's likes", () -> LikesController.instance().isInLikeList("30"));
        TextView heart = Details.openRow(main, 0).getView().findViewById(R.id.imgHeart);
        assertEquals("♥", heart.getText().toString());

        // A click flips the heart on screen at once. The server's like list is then polled until
        // the id, quoted as a JSON string, is gone, and after the second click until it is back.
        heart.performClick();
        assertEquals("♡", heart.getText().toString());
        TestApp.waitFor("unlike on the server", () -> !Details.backend("get_likes.php?user_id=2").contains("\"30\""));
        heart.performClick();
        assertEquals("♥", heart.getText().toString());
        TestApp.waitFor("like on the server", () -> Details.backend("get_likes.php?user_id=2").contains("\"30\""));
    }

    @Test
    public void allCommentsShowWithTheRatingBreakdown() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.openRow(main, 0).getView().findViewById(R.id.btnShowMoreComments).performClick();
        // A non-empty average rating is the sign that the comments and their breakdown have
        // loaded.
        TestApp.waitFor("comments", () -> main.findViewById(R.id.txtAvgRating) != null
                && ((TextView) main.findViewById(R.id.txtAvgRating)).length() > 0);
        assertEquals("Scarlet Fox Tactics", text(main, R.id.txtItemTitle));
        // Item 30 has 12 comments: four give five stars and two give one star.
        assertEquals("12", text(main, R.id.txtTotalVotes));
        assertEquals("4", text(main, R.id.txtFiveStarts));
        assertEquals("2", text(main, R.id.txtOneStarts));

        // a row that shows a comment without a date keeps no earlier comment's date
        GridView list = Details.find(main.findViewById(R.id.commentList), GridView.class);
        CommentsAdapter adapter = (CommentsAdapter) list.getAdapter();
        // Gson builds a comment with no date field, and modelChange replaces the adapter data with
        // the first loaded comment followed by it.
        Comment undated = new Gson().fromJson("{\"user\":\"Ann\",\"content\":\"Fine\",\"rating\":5}", Comment.class);
        adapter.modelChange(Arrays.asList((Comment) adapter.getItem(0), undated));
        View row = adapter.getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.txtDate)).length() > 0);
        // Passing the dated row back as convertView makes the adapter reuse it for the undated
        // comment, which must blank the date.
        adapter.getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.txtDate)).getText().toString());
    }

    @Test
    public void commentsPageInAsTheListScrollsToItsEnd() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.openRow(main, 0).getView().findViewById(R.id.btnShowMoreComments).performClick();
        // five comments fill less than the screen, so the second page follows at once
        GridView list = TestApp.waitFor("pages 1 and 2", () -> {
            GridView grid = Details.find(main.findViewById(R.id.commentList), GridView.class);
            // A count of 10 means two pages of five have loaded.
            return grid != null && grid.getAdapter().getCount() == 10 ? grid : null;
        });
        // Dragging from 90% of the height up by 80% scrolls toward the end, which must fetch page
        // 3 with the last two comments.
        Details.drag(list, list.getWidth() / 2f, list.getHeight() * 0.9f, 0, -list.getHeight() * 0.8f);
        TestApp.waitFor("page 3, the last", () -> list.getAdapter().getCount() == 12);
        Details.drag(list, list.getWidth() / 2f, list.getHeight() * 0.9f, 0, -list.getHeight() * 0.8f);
        // After a further drag and half a second of idling, the count must still be 12 and
        // position 11 visible, so nothing is requested past the last page.
        TestApp.idle(500);
        assertEquals(12, list.getAdapter().getCount());
        assertEquals(11, list.getLastVisiblePosition());
    }

    @Test
    public void writtenReviewIsSentAndShowsAsTheItemsComment() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.logIn(main, "100002", "Ben Carter");
        ItemDetailsFragment details = Details.openRow(main, 1);
        // Row 1 opens the item whose comments the backend keeps as post 29, the one queried at the
        // end.
        assertEquals("Write a review", Details.text(details, R.id.btnWriteReviewLabel));
        Dialog dialog = openReview(details);
        ((RatingBar) dialog.findViewById(R.id.addRating)).setRating(4);
        dialog.findViewById(R.id.addCommentHint).performClick();
        ((TextView) dialog.findViewById(R.id.etComment)).setText("Fine game");
        dialog.findViewById(R.id.btnSubmit).performClick();

        // The details screen shows the new comment once it is fetched back. Then the toast, the
        // hidden loading view and the backend's newest comment for post 29 confirm the whole trip.
        TestApp.waitFor("the new comment", () -> "Fine game".equals(Details.text(details, R.id.txtCustomReviewValue)));
        assertEquals("Thanks for rating!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.loadingView).getVisibility());
        assertTrue(Details.backend("get_comments.php?post_id=29&page=1&page_size=1").contains("Fine game"));
    }

    @Test
    public void reviewCannotBeSentWithoutARating() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.logIn(main, "100002", "Ben Carter");
        Dialog dialog = openReview(Details.openRow(main, 0));
        View submit = dialog.findViewById(R.id.btnSubmit);
        // Submit stays hidden until a rating above zero is set, and setting the rating back to
        // zero hides it again.
        assertEquals(View.GONE, submit.getVisibility());
        RatingBar rating = dialog.findViewById(R.id.addRating);
        rating.setRating(3);
        assertEquals(View.VISIBLE, submit.getVisibility());
        rating.setRating(0);
        assertEquals(View.GONE, submit.getVisibility());
    }

    /** A review that the server answers with a web page in place of JSON leaves the dialog open. */
    @Test
    public void reviewAnsweredWithAWebPageKeepsTheDialog() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.logIn(main, "100002", "Ben Carter");
        Dialog dialog = openReview(Details.openRow(main, 1));
        ((RatingBar) dialog.findViewById(R.id.addRating)).setRating(5);
        // The click and the idle happen while the server answers with a web page. A dialog still
        // showing means the unparsed answer did not count as success.
        TestApp.withServer(TestApp.webPageServer(), () -> {
            dialog.findViewById(R.id.btnSubmit).performClick();
            TestApp.idle(1000);
        });
        assertTrue(dialog.isShowing());
    }

    @Test
    public void loadingEndsWhenTheNewCommentCannotBeFetched() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.logIn(main, "100002", "Ben Carter");
        Dialog dialog = openReview(Details.openRow(main, 1));
        ((RatingBar) dialog.findViewById(R.id.addRating)).setRating(5);
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The real one-second sleep lets the post reach the working backend before the address
        // changes. The toast and the end of loading must still come even though the follow-up
        // fetch fails.
        Thread.sleep(1000);
        // the network is gone once the review is posted
        TestApp.withServer("127.0.0.1:1", () -> {
            TestApp.waitFor("the review's answer", () -> "Thanks for rating!".equals(ShadowToast.getTextOfLatestToast()));
            TestApp.waitFor("loading ends", () -> main.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        });
    }

    @Test
    public void commentsLeftBeforeTheyArriveReopenOnBack() throws Exception {
        MainActivity main = TestApp.startApp();
        Details.openRow(main, 0).getView().findViewById(R.id.btnShowMoreComments).performClick();
        // Committing at once puts the comments screen in place while its comments are still
        // loading.
        main.getSupportFragmentManager().executePendingTransactions();
        ListView drawer = main.findViewById(R.id.drawer);
        int category = 0;
        // The first menu row at CATEGORY_LEVEL_1 is picked; the loop has no bound, so the menu
        // must hold such a row.
        while (LeftMenuController.getInstance().getMenuItem(category).getLevel() != MenuItem.CATEGORY_LEVEL_1) {
            category++;
        }
        drawer.performItemClick(null, category, category);
        main.getSupportFragmentManager().executePendingTransactions();
        TestApp.waitFor("the category list", () -> main.findViewById(R.id.loadingView).getVisibility() == View.GONE);

        // Back must restore the comments screen and load it fully, which the total of 12 confirms.
        main.onBackPressed();
        TestApp.waitFor("the comments", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommentsFragment
                && "12".equals(text(main, R.id.txtTotalVotes)));
    }

    private static Dialog openReview(ItemDetailsFragment details) {
        details.getView().findViewById(R.id.btnWriteReviewLabel).performClick();
        // The dialog fragment is polled by tag from the details fragment's manager until it
        // exists, and its Dialog is returned for the controls.
        DialogFragment review = TestApp.waitFor("the review dialog",
                () -> (DialogFragment) details.getFragmentManager().findFragmentByTag("add_comment_dialog"));
        return review.getDialog();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
