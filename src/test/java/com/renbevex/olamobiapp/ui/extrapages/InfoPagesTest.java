/*
 * Checks the two ways into the info pages. The drawer's "About Us" row opens
 * PaginationExtraPagesFragment inside MainActivity with its pager on that page. The "Info" row
 * starts TermAndPolicyActivity, and back from there starts MainActivity. Both expect six pages.
 * The pager helper waits for the pages fragment and then for its pager to show, in whichever
 * fragment manager it is given.
 */
package com.renbevex.olamobiapp.ui.extrapages;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.initcomponents.TermAndPolicyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The info pages from get_pages.php. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void leave() {
        TestApp.finish();
    }

    /** An info page's drawer row opens the pages at that page. */
    @Test
    public void anInfoPageRowOpensThePagesAtIt() throws Exception {
        MainActivity main = TestApp.startApp();
        TestApp.tapDrawerRow(main, "About Us");
        ViewPager pager = pager(main.getSupportFragmentManager());
        // The backend serves six pages, and "About Us" sits at index 2.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // instantiateItem hands back the fragment for the current position, so its view can be
        // searched.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        WebView title = page.getView().findViewById(R.id.txtTitleItemExtraPage);
        // The title is a WebView; its shadow keeps the last loadDataWithBaseURL call, whose HTML
        // must contain the page's name.
        assertTrue(shadowOf(title).getLastLoadDataWithBaseURL().data.contains("About Us"));
    }

    /** The Info row opens every page in TermAndPolicyActivity; back from there goes home. */
    @Test
    public void theInfoRowOpensThePagesInTheirOwnActivity() throws Exception {
        MainActivity main = TestApp.startApp();
        TestApp.tapDrawerRow(main, "Info");
        // This row starts another activity rather than swapping a fragment, so the intent is taken
        // from the shadow and then launched by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TermAndPolicyActivity.class.getName(), intent.getComponent().getClassName());
        TermAndPolicyActivity pages = TestApp.launch(TermAndPolicyActivity.class, intent);
        ViewPager pager = pager(pages.getSupportFragmentManager());
        assertEquals(6, pager.getAdapter().getCount());
        // Back from TermAndPolicyActivity starts MainActivity; the start is polled for, not read
        // at once.
        pages.onBackPressed();
        Intent home = TestApp.waitFor("back goes home", () -> shadowOf(pages).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    private static ViewPager pager(FragmentManager fragments) {
        // findFragmentById is called twice, once for the type check and once for the result; the
        // lambda gives null until the container holds the pages fragment.
        Fragment pages = TestApp.waitFor("the pages", () -> fragments.findFragmentById(R.id.container) instanceof PaginationExtraPagesFragment
                ? fragments.findFragmentById(R.id.container) : null);
        ViewPager pager = pages.getView().findViewById(R.id.viewPagerExtraPages);
        // Returns only after the pager is VISIBLE, so callers can then read its adapter and
        // current item.
        TestApp.waitFor("the pages show", () -> pager.getVisibility() == View.VISIBLE);
        return pager;
    }
}
