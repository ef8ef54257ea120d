/*
 * The setters must be called before the fragment is created, because onCreate and onCreateView
 * read the fields they fill. onSaveInstanceState writes all five fields and onCreate reads them
 * back, so a re-created fragment plays the same video with the same button and full-screen state.
 * onCreateView builds the view in code: a full-size WebView with the button laid over its top
 * right corner. The fragment's onResume, onPause and onDestroyView are passed on to that WebView.
 */
package com.renbevex.olamobiapp.ui.player;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.ui.common.callbacks.OnVideoFullScreenCallback;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;

/**
 * Plays one YouTube video in a WebView, through YouTube's embed page. With the full-screen button
 * enabled, a tap on it switches the window to or from full screen and posts
 * OnVideoFullScreenCallback. A screen name, when set, is reported to Google Analytics with the
 * game's "play video" event.
 */
public class YoutubePlayerFragment extends Fragment {

    /**
     * The video id and ?autoplay=1 are appended to this base, so id abc123 is loaded as this base
     * followed by abc123?autoplay=1.
     */
    private static final String EMBED_URL = "https://www.youtube.com/embed/";
    private static final String VIDEO_ID_KEY = "video_id_key";
    private static final String FULL_SCREEN_KEY = "full_screen_key";
    private static final String GAME_NAME_KEY = "game_name_key";
    private static final String SCREEN_NAME_KEY = "screen_name_key";
    private static final String SHOW_FULL_SCREEN_KEY = "show_full_screen_key";

    private String youTubeVideoId;
    private boolean fullScreen;
    private String gameName;
    private String screenName;
    private boolean showFullscreenButton;
    private WebView webView;
    private TextView fullScreenButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the fragment is being re-created, for example after rotation. The
        // fields then come from the bundle, and the analytics events are not sent again.
        if (savedInstanceState != null) {
            youTubeVideoId = savedInstanceState.getString(VIDEO_ID_KEY);
            fullScreen = savedInstanceState.getBoolean(FULL_SCREEN_KEY);
            gameName = savedInstanceState.getString(GAME_NAME_KEY);
            screenName = savedInstanceState.getString(SCREEN_NAME_KEY);
            showFullscreenButton = savedInstanceState.getBoolean(SHOW_FULL_SCREEN_KEY);
        } else if (!TextUtils.isEmpty(screenName)) {
            GoogleAnalyticsController.instance().sendScreenView(screenName);
            GoogleAnalyticsController.instance().sendAction("player", gameName, "play video");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(getActivity());
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists from API 17. Turning it off lets autoplay
        // start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Without a WebViewClient, links the page opens would be handed to another app instead of
        // loading in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(EMBED_URL + youTubeVideoId + "?autoplay=1");
        rootView.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // fullScreenButton stays null when the button is off. updateFullScreenButton is reached
        // only from here and from the button's own click.
        if (showFullscreenButton) {
            fullScreenButton = new TextView(getActivity());
            fullScreenButton.setTextColor(Color.WHITE);
            fullScreenButton.setBackgroundColor(0xB0000000);
            fullScreenButton.setPadding(16, 16, 16, 16);
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFullScreen();
                }
            });
            // The button is labelled from fullScreen before it is shown, so it reflects
            // setFullScreen or the restored state.
            updateFullScreenButton();
            rootView.addView(fullScreenButton, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.RIGHT));
        }
        return rootView;
    }

    private void toggleFullScreen() {
        // The flag flips first, so the window flag, the label and the posted callback all use the
        // new state.
        fullScreen = !fullScreen;
        Window window = getActivity().getWindow();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        updateFullScreenButton();
        BusProvider.getInstance().post(new OnVideoFullScreenCallback(fullScreen));
    }

    private void updateFullScreenButton() {
        fullScreenButton.setText(fullScreen ? "Exit full screen" : "Full screen");
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Destroying the WebView stops the video when the player is removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // webView is then set to null, and the next onCreateView builds a new one.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(VIDEO_ID_KEY, youTubeVideoId);
        outState.putBoolean(FULL_SCREEN_KEY, fullScreen);
        outState.putString(GAME_NAME_KEY, gameName);
        outState.putString(SCREEN_NAME_KEY, screenName);
        outState.putBoolean(SHOW_FULL_SCREEN_KEY, showFullscreenButton);
    }

    /**
     * Read only in onCreateView, so it must be set before the view is built.
     */
    public void setYouTubeVideoId(String youTubeVideoId) {
        this.youTubeVideoId = youTubeVideoId;
    }

    /**
     * The state the full-screen button starts from.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Read in onCreateView, so changing it later has no effect on a view already built.
     */
    public void setShowFullscreenButton(boolean showFullscreenButton) {
        this.showFullscreenButton = showFullscreenButton;
    }
}
