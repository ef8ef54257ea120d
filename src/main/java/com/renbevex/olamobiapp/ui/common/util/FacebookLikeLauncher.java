/*
 * Decides on which app launches to show the Facebook like prompt, counting launches in the
 * "facebook_like" preferences file. initRater must run first on each launch: it sets prefs and
 * editor, increments the stored launch count and computes the target launch from the stored prompt
 * count. launchRater then shows the prompt through FacebookLikeController when no tutorial is
 * pending, the stored liked flag is false, the target is reached and no "later" choice was made in
 * this process.
 */
package com.renbevex.olamobiapp.ui.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbevex.olamobiapp.ui.tutorial.TutorialController;
import com.renbevex.olamobiapp.utils.controllers.FacebookLikeController;

public class FacebookLikeLauncher {

	public static final String FACEBOOK_LIKE_SHARED_PREFERENCES = "facebook_like";
	public static final String FACEBOOK_LIKE_NR_LAUNCH_APP = "facebook_like_nr_launch_app";
	public static final String FACEBOOK_LIKE_NR_LAUNCH_RATER = "facebook_like_nr_launch_rater";
	public static final String FACEBOOK_LIKE_LAUNCH = "facebook_like_launch_rater";
	private static FacebookLikeLauncher instance = new FacebookLikeLauncher();
	private long nrLaunchApp;
	private long nrLaunchRater;
	private long nrLaunchRaterApp;
	private static final int LAUNCHES_UNTIL_PROMPT = 2;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private boolean likeFacebookLater;

	public static FacebookLikeLauncher instance() {
		return instance;
	}

	public void initRater(Context context) {
		prefs = context.getSharedPreferences(FACEBOOK_LIKE_SHARED_PREFERENCES,
				Context.MODE_PRIVATE);
		editor = prefs.edit();

		boolean alreadyLiked = prefs.getBoolean(FACEBOOK_LIKE_LAUNCH, false);

		if (!alreadyLiked) {
			nrLaunchApp = prefs.getLong(FACEBOOK_LIKE_NR_LAUNCH_APP, 0) + 1;
			nrLaunchRater = prefs.getLong(FACEBOOK_LIKE_NR_LAUNCH_RATER, 0) + 1;

			// Target for the first three launches; with no stored prompt count, r becomes 2 and
			// the formula r*r-(r-1)+1 also gives 4, so the first prompt comes on launch 4.
			nrLaunchRaterApp = 4;
			// Increment launch counter
			editor.putLong(FACEBOOK_LIKE_NR_LAUNCH_APP, nrLaunchApp);
			if (nrLaunchRater <= 1) {
				nrLaunchRater = LAUNCHES_UNTIL_PROMPT;
			}

			// A stored count of 2 gives r=3 and target 9-2+1=8; a stored 3 gives 14, then 22.
			if (nrLaunchApp > 3) {
				nrLaunchRaterApp = nrLaunchRater * nrLaunchRater
						- (nrLaunchRater - 1) + 1;
			}

			editor.commit();
		}
	}

	public void launchRater() {

		boolean alreadyLiked = prefs.getBoolean(FACEBOOK_LIKE_LAUNCH, false);

		// Wait for at least the prompt time. From there on, keep showing
		// the dialog at every "show count" launches.
		if (!TutorialController.instance().hasToLoadTutorial()
				&& !alreadyLiked && nrLaunchApp >= nrLaunchRaterApp
				&& !isLikeFacebookLater()) {
			// Stores n so the next target moves further out. A target launch that could not show
			// the bar leaves it to the next one.
			editor.putLong(FACEBOOK_LIKE_NR_LAUNCH_RATER, nrLaunchRater);
			editor.commit();

			FacebookLikeController.instance().showLike();
		}
	}

	public boolean isLikeFacebookLater() {
		return likeFacebookLater;
	}

	public void setLikeFacebookLater(boolean likeFacebookLater) {
		this.likeFacebookLater = likeFacebookLater;
	}
}
