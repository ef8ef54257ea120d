package com.renbevex.olamobiapp.ui.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;

import com.renbevex.olamobiapp.ui.tutorial.TutorialController;

/**
 * Decides when the rating dialog appears. Counters are kept in the "app_rater" preferences; once
 * APP_RATER_LAUNCH_RATER is true, nothing is counted or shown.
 */
public class AppRaterLauncher {

	public static final String APP_RATER_SHARED_PREFERENCES = "app_rater";
	public static final String APP_RATER_NR_LAUNCH_APP = "app_rater_nr_launch_app";
	public static final String APP_RATER_NR_LAUNCH_RATER = "app_rater_nr_launch_rater";
	public static final String APP_RATER_LAUNCH_RATER = "app_rater_launch";
	private static AppRaterLauncher instance = new AppRaterLauncher();
	private long nrLaunchApp;
	private long nrLaunchRater;
	private long nrLaunchRaterApp;
	private static final int LAUNCHES_UNTIL_PROMPT = 2;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private boolean appLaunchLater;

	public static AppRaterLauncher instance() {
		return instance;
	}

	/**
	 * Call once per app launch, before launchRater. Each call adds one to the stored launch count,
	 * and prefs and editor are only set here.
	 */
	public void initRater(Context context) {
		prefs = context.getSharedPreferences(APP_RATER_SHARED_PREFERENCES, Context.MODE_PRIVATE);
		editor = prefs.edit();

		boolean alreadyRated = prefs.getBoolean(APP_RATER_LAUNCH_RATER, false);

		if (!alreadyRated) {
			nrLaunchApp = prefs.getLong(APP_RATER_NR_LAUNCH_APP, 0) + 1;
			nrLaunchRater = prefs.getLong(APP_RATER_NR_LAUNCH_RATER, 0)
					+ 1;

			// Target launch is 3 until more than 3 launches have been counted.
			nrLaunchRaterApp = 3;
			// Increment launch counter
			editor.putLong(APP_RATER_NR_LAUNCH_APP, nrLaunchApp);
			// On the first run nothing is stored yet, so 0 + 1 = 1 is raised to 2.
			if (nrLaunchRater <= 1) {
				nrLaunchRater = LAUNCHES_UNTIL_PROMPT;
			}

			// With n = nrLaunchRater, the target is n*n - (n - 1): n = 2 gives 3, n = 3 gives 7, n
			// = 4 gives 13. The dialog therefore appears on launches 3, 7, 13, 21 and so on.
			if (nrLaunchApp > 3) {
				nrLaunchRaterApp = nrLaunchRater * nrLaunchRater
						- (nrLaunchRater - 1);
			}

			editor.commit();
		}
	}

	public void launchRater(final FragmentManager fragmentManager) {

		// Read again because the dialog may have set this flag since initRater ran.
		boolean alreadyRated = prefs.getBoolean(APP_RATER_LAUNCH_RATER, false);

		// Wait for at least the prompt time. From there on, keep showing
		// the dialog at every "show count" launches.
		if (!TutorialController.instance().hasToLoadTutorial()
				&& !alreadyRated
				&& nrLaunchApp >= nrLaunchRaterApp && !isAppLaunchLater()) {
			// Stores n so the next initRater computes n + 1 and moves the target further out. The
			// dialog fires on the target launch, or on the first one after it that can show it.
			editor.putLong(APP_RATER_NR_LAUNCH_RATER, nrLaunchRater);
			editor.commit();

			showRateDialog(fragmentManager);
		}
	}

	private void showRateDialog(FragmentManager fragmentManager) {

		AppRaterDialogFragment appRaterDialogFragment = AppRaterDialogFragment
				.newInstance();

		appRaterDialogFragment.showDialog(fragmentManager);
	}

	public boolean isAppLaunchLater() {
		return appLaunchLater;
	}

	public void setAppLaunchLater(boolean appLaunchLater) {
		this.appLaunchLater = appLaunchLater;
	}
}
