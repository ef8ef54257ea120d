/*
 * Plays a video in one fragment, chosen from the launch extras: a YouTube player when the YouTube
 * flag is set, otherwise a native video player. The URL or video id, the flag and the game name
 * live in a serializable holder that is saved across recreation. onCreate restores that holder
 * first and then overwrites it from the intent extras. The fragment is added only on a fresh
 * start, because after recreation the fragment manager brings back the one already shown.
 */
package com.renbevex.olamobiapp.ui.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.common.BaseActivity;
import com.renbevex.olamobiapp.ui.player.newplayer.VideoFragment;

import java.io.Serializable;

public class PlayerActivity extends BaseActivity {

    /**
     * Replaced as a whole by the saved copy, then updated field by field from the intent extras.
     */
    private PlayerActivity.Holder holder = new PlayerActivity.Holder();
    private FrameLayout loadingView;
    private static final String HOLDER_KEY = "holder_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_activity_layout);

        doSavedInstanceState(savedInstanceState);
        initViews();
        // Runs after the restore, so values from the launch intent take precedence over saved
        // ones.
        initModel(getIntent().getExtras());
        setBaseFragment(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(HOLDER_KEY, holder);
    }

    private void doSavedInstanceState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            holder = (PlayerActivity.Holder) savedInstanceState.getSerializable(HOLDER_KEY);
        }
    }

    private void initModel(Bundle bundle) {
        if (bundle != null) {
            holder.videoUrl = bundle.getString(StartPlayerController.VIDEO_URL);
            holder.gameName = bundle.getString(StartPlayerController.GAME_NAME);
            holder.isYoutubeVideo = bundle.getBoolean(StartPlayerController.YOUTUBE_VIDEO_TYPE, false);
        }
    }

    private void setBaseFragment(Bundle savedInstanceState) {
        // After recreation the fragment manager already holds the restored player, so a second one
        // is not added.
        if (savedInstanceState == null) {
            Fragment fragment;
            if (holder.isYoutubeVideo) {
                fragment = getYoutubePlayer();
            } else {
                fragment = getNativePlayerFragment();
            }

            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.replace(R.id.container, fragment);
            tx.commit();
        }
    }

    private Fragment getNativePlayerFragment() {
        VideoFragment fragment = new VideoFragment();
        fragment.setVideoUrl(holder.videoUrl);
        fragment.setFullscreen(false);
        fragment.setShowFullscreenButton(true);
        return fragment;
    }

    /**
     * For YouTube videos the VIDEO_URL extra holds the extracted video id, not a URL, so it is
     * passed as the id.
     */
    private Fragment getYoutubePlayer() {

        YoutubePlayerFragment fragment = new YoutubePlayerFragment();

        fragment.setGameName(holder.gameName);
        fragment.setYouTubeVideoId(holder.videoUrl);
        // Both players start out of fullscreen with their fullscreen button shown.
        fragment.setFullScreen(false);
        fragment.setShowFullscreenButton(true);

        return fragment;
    }

    private void initViews() {
        loadingView = (FrameLayout) findViewById(R.id.loadingView);
    }

    @Override
    public void hideLoading() {
        getLoading().setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        getLoading().setVisibility(View.VISIBLE);
    }

    /**
     * Looks the view up on first use when initViews has not set it yet, so showLoading and
     * hideLoading can run before it.
     */
    private FrameLayout getLoading() {
        if (loadingView == null) {
            loadingView = (FrameLayout) findViewById(R.id.loadingView);
        }
        return loadingView;
    }

    /**
     * Serializable so it can be stored in the saved state bundle; its fields are set only from the
     * intent extras.
     */
    public static class Holder implements Serializable {
        private static final long serialVersionUID = 1574990935545501288L;
        private String videoUrl;
        private boolean isYoutubeVideo;
        private String gameName;
    }
}
