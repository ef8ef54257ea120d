package com.renbevex.olamobiapp.ui.tutorial;

import android.support.v4.app.FragmentManager;

import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.ui.common.OnBlurChangeCallback;
import com.renbevex.olamobiapp.utils.SharedPreferencesUtils;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;

/**
 * The first-run tutorial. It is offered until it is read to its end or declined for good, and
 * not again in a run where it was skipped. The prompts of the app wait while it is pending.
 */
public class TutorialController {

    private static final String TUTORIAL_DONE_KEY = "tutorial_done_key";
    private static final String TUTORIAL_TAG = "tutorial";

    private static TutorialController instance = new TutorialController();

    private TutorialController() {
    }

    public static TutorialController instance() {
        return instance;
    }

    public boolean hasToLoadTutorial() {
        return !SharedPreferencesUtils.getBoolean(TUTORIAL_DONE_KEY, false)
                && !CommonApplicationController.instance().isSkipTutorialThisTime();
    }

    /**
     * Shows the tutorial unless it is already showing.
     */
    public void showTutorial(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TUTORIAL_TAG) == null) {
            new TutorialDialogFragment().show(fragmentManager, TUTORIAL_TAG);
        }
    }

    /**
     * Ends the tutorial with the given analytics action, takes the blur away, and remembers it
     * when it is done for good.
     */
    void closeTutorial(String action, boolean done) {
        if (done) {
            SharedPreferencesUtils.putBoolean(TUTORIAL_DONE_KEY, true);
        } else {
            CommonApplicationController.instance().setSkipTutorialThisTime(true);
        }
        GoogleAnalyticsController.instance().sendAction(GoogleAnalyticsController.GOOGLE_ANALYTICS_CATEGORY_TUTORIAL, "", action);
        BusProvider.getInstance().post(new OnBlurChangeCallback(false));
    }
}
