package com.renbevex.olamobiapp.ui.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.extrapages.PaginationExtraPagesFragment;
import com.renbevex.olamobiapp.ui.filters.HomeFiltersFragment;
import com.renbevex.olamobiapp.ui.tutorial.TutorialController;
import com.renbevex.olamobiapp.utils.CacheUtils;
import com.renbevex.olamobiapp.utils.SharedPreferencesUtils;
import com.renbevex.olamobiapp.utils.controllers.FacebookLikeController;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch counters, and the prompts a Fresh-tab load brings. */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    private static final String RATER = AppRaterDialogFragment.class.getName();

    @After
    public void leave() {
        TestApp.finish();
    }

    /** Each launch counts itself for the prompts, and one after an older version empties the list cache. */
    @Test
    public void aLaunchCountsItselfAndClearsAnOlderVersionsCache() throws Exception {
        TestApp.startApp();
        TestApp.waitFor("home, with the tutorial over it", () -> shown(R.id.btnTutorialNext));
        TestApp.finish(); // leaving keeps the lists
        assertTrue(CacheUtils.getInstance().haveCache());
        SharedPreferencesUtils.putInt("VERSION_CODE", 14);
        CommonApplicationController.instance().onCreate();
        assertFalse(CacheUtils.getInstance().haveCache());
        assertEquals(15, SharedPreferencesUtils.getInt("VERSION_CODE", 0));
        assertEquals(2, prefs(AppRaterLauncher.APP_RATER_SHARED_PREFERENCES).getLong(AppRaterLauncher.APP_RATER_NR_LAUNCH_APP, 0));
        assertEquals(2, prefs(FacebookLikeLauncher.FACEBOOK_LIKE_SHARED_PREFERENCES).getLong(FacebookLikeLauncher.FACEBOOK_LIKE_NR_LAUNCH_APP, 0));
    }

    /** The first run's tutorial shows over a blurred home; read to its end, both go and it stays away. */
    @Test
    public void firstRunTutorialWithTheBlur() throws Exception {
        MainActivity main = TestApp.startApp();
        Dialog tutorial = TestApp.waitFor("the tutorial", () -> shown(R.id.btnTutorialNext));
        assertTrue(blurred(main));
        for (int step = 0; step < 5; step++) {
            tutorial.findViewById(R.id.btnTutorialNext).performClick();
        }
        TestApp.waitFor("the tutorial closes", () -> !tutorial.isShowing());
        assertFalse(blurred(main));
        assertFalse(TutorialController.instance().hasToLoadTutorial());
    }

    /** A Fresh page that comes as home is left offers the tutorial later, with no blur over the next screen. */
    @Test
    public void homeLeftAsAFreshPageComesKeepsTheTutorialForLater() throws Exception {
        CommonApplicationController.instance().setSkipTutorialThisTime(true);
        MainActivity main = TestApp.startApp();
        GridView grid = TestApp.freshGrid(main);
        CommonApplicationController.instance().setSkipTutorialThisTime(false);
        BusProvider.getInstance().register(new Object() {
            @Subscribe
            public void on(HomeFiltersFragment.HomeFiltersHolderCallback reply) { // after the tabs took it
                BusProvider.getInstance().unregister(this);
                TestApp.tapDrawerRow(main, "About Us");
                main.getSupportFragmentManager().executePendingTransactions();
            }
        });
        grid.setSelection(grid.getCount() - 1);
        TestApp.waitFor("the info pages", () -> main.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof PaginationExtraPagesFragment);
        TestApp.idle(100);
        assertFalse(blurred(main));
        assertTrue(TutorialController.instance().hasToLoadTutorial());
    }

    /** On the third launch a Fresh load asks for a rating; "OK" opens the store and ends the prompt. */
    @Test
    public void theThirdLaunchAsksForARating() throws Exception {
        launches(AppRaterLauncher.APP_RATER_SHARED_PREFERENCES, AppRaterLauncher.APP_RATER_NR_LAUNCH_APP, 2);
        MainActivity main = TestApp.startApp();
        TestApp.waitFor("the rate dialog", () -> shown(R.id.btnAppRaterOk)).findViewById(R.id.btnAppRaterOk).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(main.getString(R.string.google_play_link), store.getDataString());
        assertTrue(prefs(AppRaterLauncher.APP_RATER_SHARED_PREFERENCES).getBoolean(AppRaterLauncher.APP_RATER_LAUNCH_RATER, false));
    }

    /** On the fourth launch a Fresh load shows the like bar; "not now" hides it. */
    @Test
    public void theFourthLaunchShowsTheLikeBar() throws Exception {
        launches(FacebookLikeLauncher.FACEBOOK_LIKE_SHARED_PREFERENCES, FacebookLikeLauncher.FACEBOOK_LIKE_NR_LAUNCH_APP, 3);
        MainActivity main = TestApp.startApp();
        View bar = main.findViewById(R.id.likeViewLayout);
        TestApp.waitFor("the like bar", () -> bar.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btnLikeFacebookLater).performClick();
        TestApp.waitFor("the like bar hides", () -> bar.getVisibility() == View.GONE);
    }

    /** The rate dialog comes on launches 3, 7, 13 and the like bar on 4, 8, 14, while neither is answered. */
    @Test
    public void thePromptsComeOnTheirLaunches() throws Exception {
        CommonApplicationController.instance().setSkipTutorialThisTime(true);
        AppRaterLauncher.instance().setAppLaunchLater(false); // a new process: nothing put off yet
        FacebookLikeLauncher.instance().setLikeFacebookLater(false);
        MainActivity main = TestApp.startApp();
        FragmentManager fragments = main.getSupportFragmentManager();
        View bar = main.findViewById(R.id.likeViewLayout);
        List<Integer> rater = new ArrayList<>();
        List<Integer> like = new ArrayList<>();
        for (int launch = 2; launch <= 14; launch++) {
            CommonApplicationController.instance().onCreate();
            AppRaterLauncher.instance().launchRater(fragments);
            FacebookLikeLauncher.instance().launchRater();
            TestApp.idle(20);
            if (fragments.findFragmentByTag(RATER) != null) {
                rater.add(launch);
                ((AppRaterDialogFragment) fragments.findFragmentByTag(RATER)).dismiss();
            }
            if (bar.getVisibility() == View.VISIBLE) {
                like.add(launch);
                FacebookLikeController.instance().hideLike();
            }
        }
        assertEquals(Arrays.asList(3, 7, 13), rater);
        assertEquals(Arrays.asList(4, 8, 14), like);
    }

    /** A prompt that the pending tutorial keeps from its launch comes on the first launch after that can show it. */
    @Test
    public void aPromptPutOffByTheTutorialComesLater() throws Exception {
        prefs(AppRaterLauncher.APP_RATER_SHARED_PREFERENCES).edit().putLong(AppRaterLauncher.APP_RATER_NR_LAUNCH_APP, 2).commit();
        prefs(FacebookLikeLauncher.FACEBOOK_LIKE_SHARED_PREFERENCES).edit().putLong(FacebookLikeLauncher.FACEBOOK_LIKE_NR_LAUNCH_APP, 2).commit();
        AppRaterLauncher.instance().setAppLaunchLater(false); // a new process: nothing put off yet
        FacebookLikeLauncher.instance().setLikeFacebookLater(false);
        CommonApplicationController.instance().onCreate(); // launch 3, the tutorial still to come
        MainActivity main = TestApp.startApp();
        TestApp.waitFor("the tutorial", () -> shown(R.id.btnTutorialNext));
        FragmentManager fragments = main.getSupportFragmentManager();
        View bar = main.findViewById(R.id.likeViewLayout);

        CommonApplicationController.instance().onCreate(); // launch 4, the tutorial still to come
        AppRaterLauncher.instance().launchRater(fragments);
        FacebookLikeLauncher.instance().launchRater();
        TestApp.idle(20);
        assertNull(fragments.findFragmentByTag(RATER));
        assertEquals(View.GONE, bar.getVisibility());

        CommonApplicationController.instance().onCreate(); // launch 5
        CommonApplicationController.instance().setSkipTutorialThisTime(true);
        AppRaterLauncher.instance().launchRater(fragments);
        FacebookLikeLauncher.instance().launchRater();
        TestApp.waitFor("the rate dialog", () -> fragments.findFragmentByTag(RATER));
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    /** The earlier launches, then this one; the tutorial was skipped in this run. */
    private static void launches(String file, String key, long earlier) {
        prefs(file).edit().putLong(key, earlier).commit();
        CommonApplicationController.instance().onCreate();
        CommonApplicationController.instance().setSkipTutorialThisTime(true);
    }

    private static SharedPreferences prefs(String file) {
        return CommonApplicationController.instance().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** The dialog on screen, when it has the given view. */
    private static Dialog shown(int view) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(view) != null ? dialog : null;
    }

    private static boolean blurred(MainActivity main) {
        return ((ViewGroup) main.findViewById(R.id.drawer_layout)).getChildAt(1) instanceof ImageView;
    }
}
