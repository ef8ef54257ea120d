package com.renbevex.olamobiapp.ui.pagedetails;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.related.RelatedItemsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J17 on a tablet: the related items open on the left, as a list with no further pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w960dp-h600dp-land")
public class RelatedItemsTabletTest {

    @After
    public void leave() {
        TestApp.finish();
    }

    @Test
    public void relatedListEndsWithoutALoadingIndicator() throws Exception {
        MainActivity main = TestApp.startApp();
        FragmentManager panes = main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager();
        GridView home = TestApp.waitFor("the home list", () -> {
            GridView grid = Details.find(panes.findFragmentById(R.id.tabletLeftSideContainer).getView(), GridView.class);
            return grid != null && grid.getChildCount() > 0 ? grid : null;
        });
        Details.tap(home.getChildAt(0));
        GridView related = TestApp.waitFor("the related items", () -> {
            for (Fragment page : panes.findFragmentById(R.id.tabletRightSideContainer).getChildFragmentManager().getFragments()) {
                GridView grid = page.getUserVisibleHint() && page.getView() != null ? page.getView().findViewById(R.id.relatedGridView) : null;
                if (grid != null && grid.getChildCount() > 0) {
                    return grid;
                }
            }
            return null;
        });
        Details.tap(related.getChildAt(0));
        TestApp.waitFor("the related list", () -> panes.findFragmentById(R.id.tabletLeftSideContainer) instanceof RelatedItemsFragment);

        PullToRefreshGridView list = Details.find(panes.findFragmentById(R.id.tabletLeftSideContainer).getView(), PullToRefreshGridView.class);
        for (int pull = 0; pull < 2; pull++) {
            Details.drag(list, list.getWidth() / 2f, list.getHeight() * 0.9f, 0, -list.getHeight() * 0.8f);
        }
        assertEquals(5, list.getRefreshableView().getLastVisiblePosition());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(list.getChildAt(i) instanceof ProgressBar && list.getChildAt(i).getVisibility() == View.VISIBLE);
        }
    }
}
