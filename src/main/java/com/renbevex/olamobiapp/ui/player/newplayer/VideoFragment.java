/*
 * Plays the video at the URL set by setVideoUrl with a MediaPlayer drawn on a VideoSurface, and
 * acts as the control interface for a VideoControllerView. Playback starts in a chain. onResume
 * finds the views and registers this fragment as the surface callback, surfaceCreated (or
 * surfaceChanged when no player exists) builds the player and prepares it asynchronously, and
 * onPrepared hides the loading view, builds the controller and starts from the stored position.
 * URL, position and both fullscreen flags survive recreation through the saved-state bundle. Video
 * size changes rescale the surface to fit its parent.
 */
package com.renbevex.olamobiapp.ui.player.newplayer;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.callbacks.OnVideoFullScreenCallback;
import com.renbevex.olamobiapp.utils.AppLogger;

import java.io.IOException;

public class VideoFragment extends BaseFragment implements
		SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
		VideoControllerView.MediaPlayerControl,
		MediaPlayer.OnVideoSizeChangedListener {

	private static final String TAG_VIDEO_FRAGMENT = "VideoFragment";
	private static final String MSEC = "msec";
	private static final String URL_VIDEO = "urlVideo";
	/**
	 * Bundle keys written in onSaveInstanceState and read back in onCreate; both sides must use
	 * the same keys.
	 */
	private static final String SHOW_FULL_SCREEN_KEY = "SHOW_FULL_SCREEN_KEY";
	private static final String FULL_SCREEN_KEY = "full_screen_key";
	private VideoSurface videoSurface;
	private MediaPlayer player;
	private VideoControllerView controller;
	/**
	 * Playback position in milliseconds to resume from; restored from saved state and refreshed
	 * from the player when state is saved.
	 */
	private int msec;
	private View rootView;
	private String urlVideo;
	private boolean isFullscreen;
	private boolean showFullscreenButton;
	private FrameLayout loadingView;

	public VideoFragment() {
		AppLogger.log(TAG_VIDEO_FRAGMENT, "Create player fragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;

		} else {
			// loadingView is only assigned in initializeView, so on a first creation this call
			// does nothing.
			showLoading();
			rootView = inflater.inflate(R.layout.player_fragment, container,
					false);
			return rootView;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		KeyguardManager km = (KeyguardManager) getActivity().getSystemService(
				Context.KEYGUARD_SERVICE);
		boolean locked = km.inKeyguardRestrictedInputMode();
		// While the keyguard restricts input, neither the views nor playback are set up on resume.
		if (!locked) {
			initializeView();
			// On a first resume no player exists yet, so this does nothing; the surface callbacks
			// create the player and onPrepared starts it.
			playVideo();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			urlVideo = savedInstanceState.getString(URL_VIDEO);
			msec = savedInstanceState.getInt(MSEC);
			isFullscreen = savedInstanceState.getBoolean(FULL_SCREEN_KEY);
			showFullscreenButton = savedInstanceState
					.getBoolean(SHOW_FULL_SCREEN_KEY);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Takes the live position so a recreated fragment resumes where playback was; without a
		// player the last known msec is kept.
		if (player != null) {
			msec = player.getCurrentPosition();
		}
		outState.putString(URL_VIDEO, urlVideo);
		outState.putInt(MSEC, msec);
		outState.putBoolean(FULL_SCREEN_KEY, isFullscreen);
		outState.putBoolean(SHOW_FULL_SCREEN_KEY, showFullscreenButton);
		KeyguardManager km = (KeyguardManager) getActivity().getSystemService(
				Context.KEYGUARD_SERVICE);
		boolean locked = km.inKeyguardRestrictedInputMode();
		if (locked) {
			releasePlayer();
		}
	}

	private void initializeView() {
		videoSurface = (VideoSurface) rootView.findViewById(R.id.videoSurface);
		SurfaceHolder videoHolder = videoSurface.getHolder();
		// Registering this fragment is what later drives surfaceCreated and surfaceChanged to
		// build the player.
		videoHolder.addCallback(this);
		loadingView = (FrameLayout) rootView.findViewById(R.id.loadingView);
	}

	/**
	 * Errors from setDataSource are logged, and the player is released and left null, so callers
	 * prepare nothing; the loading view stays.
	 */
	private void initializePlayer() {
		player = new MediaPlayer();
		player.setOnVideoSizeChangedListener(VideoFragment.this);
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(getActivity(), Uri.parse(urlVideo));
			player.setOnPreparedListener(VideoFragment.this);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			AppLogger.log(TAG_VIDEO_FRAGMENT, e.toString());
			releasePlayer();
		} catch (SecurityException e) {
			e.printStackTrace();
			AppLogger.log(TAG_VIDEO_FRAGMENT, e.toString());
			releasePlayer();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			AppLogger.log(TAG_VIDEO_FRAGMENT, e.toString());
			releasePlayer();
		} catch (IOException e) {
			e.printStackTrace();
			AppLogger.log(TAG_VIDEO_FRAGMENT, e.toString());
			releasePlayer();
		}
	}

	private void playVideo() {
		KeyguardManager km = (KeyguardManager) getActivity().getSystemService(
				Context.KEYGUARD_SERVICE);
		boolean locked = km.inKeyguardRestrictedInputMode();
		if (player != null && !locked) {
			playVideoFromPosition();
		}
	}

	/**
	 * start runs before seekTo, so playback begins and then jumps; with msec 12000 it continues at
	 * 12 s.
	 */
	private void playVideoFromPosition() {
		start();
		seekTo(msec);
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseVideo();
	}

	private void pauseVideo() {
		// Needs both player and controller, so before onPrepared has run nothing is paused here.
		if (player != null && controller != null) {
			pause();
			controller.mHandler.sendEmptyMessage(VideoControllerView.FADE_OUT);
		}
	}

	/**
	 * Clearing the controller too means the next onPrepared builds a fresh controller for the new
	 * player.
	 */
	private void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (controller != null) {
			controller.setMediaPlayer(null);
			controller = null;
		}
	}

	@Override
	public void toggleFullScreen() {
		// Flips the mode; in a 90 or 270 degree rotation the surface is then resized, and
		// resizeVideo re-applies the new mode's window settings.
		if (isFullscreen) {
			makeVideoNormalMode();
		} else {
			makeVideoFullScreen();
		}
		Display display = ((WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		int rotation = display.getRotation();
		if (rotation == Surface.ROTATION_90
				|| rotation == Surface.ROTATION_270) {
			resizeVideo(player.getVideoWidth(), player.getVideoHeight());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Creates a player only if none exists, for example when the attempt in surfaceCreated
		// failed and left player null.
		if (getActivity() != null && player == null) {
			initializePlayer();
			if (player != null) {
				player.setDisplay(holder);
				player.prepareAsync();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (getActivity() != null) {
			showLoading();
			// A surface made again replaces the player, so the one it had is let go first.
			releasePlayer();
			initializePlayer();
			if (player != null) {
				player.setDisplay(holder);
				player.prepareAsync();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		KeyguardManager km = (KeyguardManager) getActivity().getSystemService(
				Context.KEYGUARD_SERVICE);
		boolean locked = km.inKeyguardRestrictedInputMode();
		// Mirrors onSaveInstanceState: the player is released here only while the screen is locked;
		// else surfaceCreated or onDestroy lets it go.
		if (locked) {
			releasePlayer();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Preparation finishes asynchronously, so the fragment may already be detached by then.
		if (getActivity() != null) {
			hideLoading();
			// The controller must exist before playVideo, because start calls controller.show().
			initViewController();
			playVideo();
		}
	}

	private void initViewController() {
		controller = new VideoControllerView(getActivity());
		controller.setShowFullscreenButton(showFullscreenButton);
		controller.setMediaPlayer(this);
		controller
				.setAnchorView((FrameLayout) rootView
						.findViewById(R.id.videoSurfaceContainer));
		// Hands the player, position and controller to the surface so taps on it can toggle
		// playback.
		videoSurface.update(player, msec, controller);
	}

	private void makeVideoNormalMode() {
		Activity activity = getActivity();
		Window window = activity.getWindow();
		// Restores user-chosen orientation, forces a non-fullscreen window, keeps the screen on
		// and tells bus listeners that fullscreen ended.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		BusProvider.getInstance().post(new OnVideoFullScreenCallback(false));
		isFullscreen = false;
	}

	private void makeVideoFullScreen() {
		// Orientation, window flags and the bus event change only when the fullscreen button is
		// enabled.
		if (showFullscreenButton) {
			Activity activity = getActivity();
			Window window = activity.getWindow();
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			BusProvider.getInstance().post(new OnVideoFullScreenCallback(true));
		}
		// Set even when the window was left unchanged, so isFullScreen then reports true.
		isFullscreen = true;
	}

	private void resizeVideo(int width, int height) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			ViewGroup.LayoutParams videoParams = videoSurface.getLayoutParams();
			// Fullscreen fits the video to the display size, normal mode to the root view's
			// current size.
			if (isFullscreen) {
				WindowManager windowManager = activity.getWindowManager();
				Display defaultDisplay = windowManager.getDefaultDisplay();
				computeVideoDimensions(width, height,
						defaultDisplay.getWidth(), defaultDisplay.getHeight(),
						videoParams);
				makeVideoFullScreen();
			} else {
				makeVideoNormalMode();
				computeVideoDimensions(width, height, rootView.getWidth(),
						rootView.getHeight(), videoParams);
			}
			videoSurface.setLayoutParams(videoParams);
		}
	}

	private void computeVideoDimensions(int originalVideoWidth,
			int originalVideoHeight, float parentWidth, float parentHeight,
			ViewGroup.LayoutParams videoParams) {
		// Fits the video inside the parent keeping its aspect ratio. Video 1280x720 in parent
		// 1080x1920 gives width 1080, height 607. In parent 1920x1000 the height 1080 overflows,
		// so height 1000 and width 1777. A zero video height makes the proportion infinite (NaN
		// when both are zero), which yields height 0.
		float videoProportion = (float) originalVideoWidth
				/ (float) originalVideoHeight;
		videoParams.width = (int) parentWidth;
		int tempHeight = (int) ((videoParams.width) / videoProportion);
		if (tempHeight > parentHeight) {
			tempHeight = (int) parentHeight;
			videoParams.width = (int) (parentHeight * videoProportion);
		}
		videoParams.height = tempHeight;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getBufferPercentage() {
		// Buffering progress is not reported; the controller always receives 0.
		return 0;
	}

	/**
	 * These controller callbacks delegate straight to the player and need it to be non-null.
	 */
	@Override
	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return player.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public void pause() {
		player.pause();
		// Shows the stopped-state play image over the video; start hides it again.
		rootView.findViewById(R.id.imagePlayVideoWhenStopped)
				.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pauses the player only, leaving the stopped image and controller as they are, unlike
		// pauseVideo.
		if (player != null) {
			player.pause();
		}
	}

	@Override
	public void seekTo(int pos) {
		player.seekTo(pos);
	}

	@Override
	public void start() {
		// Needs controller set, which initViewController does in onPrepared.
		player.start();
		rootView.findViewById(R.id.imagePlayVideoWhenStopped)
				.setVisibility(View.GONE);
		controller.show();
	}

	@Override
	public boolean isFullScreen() {
		return isFullscreen;
	}

	/**
	 * Must be set before the surface is created, since initializePlayer parses this URL; after
	 * recreation it comes from saved state.
	 */
	public void setVideoUrl(String urlVideo) {
		this.urlVideo = urlVideo;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		resizeVideo(width, height);
	}

	public boolean isFullscreen() {
		return isFullscreen;
	}

	public void setFullscreen(boolean isFullscreen) {
		this.isFullscreen = isFullscreen;
	}

	public void setShowFullscreenButton(boolean showFullscreenButton) {
		// Read when the controller is built and when entering fullscreen.
		this.showFullscreenButton = showFullscreenButton;

	}
	
	@Override
	public void showLoading() {
		// Does nothing until initializeView has found the loading view.
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void hideLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}
}
