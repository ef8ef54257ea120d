/*
 * Starts playback for an item after logging a play action to analytics. Facebook links open in an
 * external viewer through ACTION_VIEW. All other videos start PlayerActivity, using the public
 * extra keys that the activity reads back.
 */
package com.renbevex.olamobiapp.ui.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.ui.pagedetails.utils.UrlHelper;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;

public class StartPlayerController {

    /**
     * Extra keys shared with PlayerActivity; both sides must use the same strings.
     */
    public static String VIDEO_URL = "VIDEO_URL";
    public static String YOUTUBE_VIDEO_TYPE = "YOUTUBE_VIDEO_TYPE";
    public static String GAME_NAME = "GAME_NAME";

    public static void startPlayerActivity(Activity activity, Item item) {
        // The item must have a non-null video URL, since the code lower-cases it to test for
        // Facebook.
        String videoUrl = item.getVideoUrl();
        String youtubeId = UrlHelper.extractYoutubeId(videoUrl);

        Bundle extras = new Bundle();

        GoogleAnalyticsController.instance().sendAction("player", item.getTitle(), "play video");
        if (videoUrl.toLowerCase().contains("facebook.com")) {
            startInWeb(activity,videoUrl);
        }else {
            // When a YouTube id can be extracted, the id rather than the full URL goes under
            // VIDEO_URL, with the YouTube flag set.
            if (!TextUtils.isEmpty(youtubeId)) {
                extras.putString(VIDEO_URL, youtubeId);
                extras.putBoolean(YOUTUBE_VIDEO_TYPE, true);
            } else {
                extras.putString(VIDEO_URL, videoUrl);
                extras.putBoolean(YOUTUBE_VIDEO_TYPE, false);
            }
            extras.putString(GAME_NAME, item.getTitle());
            Intent starter = new Intent(activity, PlayerActivity.class);
            starter.putExtras(extras);
            activity.startActivity(starter);
        }
    }

    private static void startInWeb(Activity activity, String videoUrl) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
        activity.startActivity(browserIntent);
    }
}
