package com.renbevex.olamobiapp.ui.player.newplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Playback controls laid over the anchor view: play/pause, a seek bar between the current and the
 * total time, and a full-screen button when enabled. The views are built in code. show() adds the
 * overlay to the anchor and hides it again after a timeout; FADE_OUT on mHandler hides it at
 * once.
 */
public class VideoControllerView extends FrameLayout {

	private static final int DEFAULT_TIMEOUT = 3000;
	static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;
	private static final int SEEK_MAX = 1000;

	private MediaPlayerControl player;
	private ViewGroup anchor;
	private boolean showing;
	private boolean dragging;
	private boolean showFullscreenButton;

	private final ImageButton pauseButton;
	private final SeekBar seekBar;
	private final TextView currentTime;
	private final TextView endTime;
	private final TextView fullscreenButton;

	/**
	 * FADE_OUT hides the controls; SHOW_PROGRESS refreshes the progress once a second while they
	 * are shown and the video plays.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == FADE_OUT) {
				hide();
			} else if (msg.what == SHOW_PROGRESS) {
				int position = setProgress();
				if (!dragging && showing && player != null && player.isPlaying()) {
					sendEmptyMessageDelayed(SHOW_PROGRESS, 1000 - (position % 1000));
				}
			}
		}
	};

	public VideoControllerView(Context context) {
		super(context);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0xB0000000);

		pauseButton = new ImageButton(context);
		pauseButton.setBackgroundColor(Color.TRANSPARENT);
		pauseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doPauseResume();
				show();
			}
		});
		bar.addView(pauseButton);

		currentTime = newLabel(context);
		bar.addView(currentTime);

		seekBar = new SeekBar(context);
		seekBar.setMax(SEEK_MAX);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				show(0);
				dragging = true;
				mHandler.removeMessages(SHOW_PROGRESS);
			}

			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				if (fromUser && player != null) {
					int position = (int) ((long) player.getDuration() * progress / SEEK_MAX);
					player.seekTo(position);
					currentTime.setText(stringForTime(position));
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				dragging = false;
				show();
			}
		});
		bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

		endTime = newLabel(context);
		bar.addView(endTime);

		fullscreenButton = newLabel(context);
		fullscreenButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (player != null) {
					player.toggleFullScreen();
					updateFullScreen();
				}
				show();
			}
		});
		bar.addView(fullscreenButton);

		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
	}

	private static TextView newLabel(Context context) {
		TextView view = new TextView(context);
		view.setTextColor(Color.WHITE);
		view.setPadding(12, 12, 12, 12);
		return view;
	}

	public void setShowFullscreenButton(boolean showFullscreenButton) {
		this.showFullscreenButton = showFullscreenButton;
		updateFullScreen();
	}

	/**
	 * Null detaches the player; the controls then do nothing until another one is set.
	 */
	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
		updatePausePlay();
		updateFullScreen();
	}

	/**
	 * The overlay is added to this view group while shown, over its whole area.
	 */
	public void setAnchorView(ViewGroup view) {
		anchor = view;
	}

	public void show() {
		show(DEFAULT_TIMEOUT);
	}

	/**
	 * Shows the controls for timeout milliseconds; 0 keeps them until they are hidden.
	 */
	public void show(int timeout) {
		if (!showing && anchor != null) {
			setProgress();
			anchor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			showing = true;
		}
		updatePausePlay();
		updateFullScreen();
		mHandler.removeMessages(SHOW_PROGRESS);
		mHandler.sendEmptyMessage(SHOW_PROGRESS);
		mHandler.removeMessages(FADE_OUT);
		if (timeout != 0) {
			mHandler.sendEmptyMessageDelayed(FADE_OUT, timeout);
		}
	}

	private void hide() {
		if (showing && anchor != null) {
			anchor.removeView(this);
		}
		mHandler.removeMessages(SHOW_PROGRESS);
		showing = false;
	}

	public void doPauseResume() {
		if (player == null) {
			return;
		}
		if (player.isPlaying()) {
			if (player.canPause()) {
				player.pause();
			}
		} else {
			player.start();
		}
		updatePausePlay();
	}

	/**
	 * Shows the full-screen button only when it is enabled, labelled after the player's state.
	 */
	public void updateFullScreen() {
		fullscreenButton.setVisibility(showFullscreenButton && player != null ? VISIBLE : GONE);
		if (player != null) {
			fullscreenButton.setText(player.isFullScreen() ? "Exit full screen" : "Full screen");
		}
	}

	private void updatePausePlay() {
		boolean playing = player != null && player.isPlaying();
		pauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause
				: android.R.drawable.ic_media_play);
	}

	/**
	 * Moves the seek bar and the times to the player's position; returns that position.
	 */
	private int setProgress() {
		if (player == null || dragging) {
			return 0;
		}
		int position = player.getCurrentPosition();
		int duration = player.getDuration();
		if (duration > 0) {
			seekBar.setProgress((int) ((long) SEEK_MAX * position / duration));
		}
		seekBar.setSecondaryProgress(player.getBufferPercentage() * SEEK_MAX / 100);
		seekBar.setEnabled(player.canSeekBackward() || player.canSeekForward());
		currentTime.setText(stringForTime(position));
		endTime.setText(stringForTime(duration));
		return position;
	}

	private static String stringForTime(int millis) {
		int seconds = Math.max(millis, 0) / 1000;
		int hours = seconds / 3600;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
		}
		return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * What the controls drive: a player that can also switch to and from full screen.
	 */
	public interface MediaPlayerControl {
		void start();

		void pause();

		int getDuration();

		int getCurrentPosition();

		void seekTo(int pos);

		boolean isPlaying();

		int getBufferPercentage();

		boolean canPause();

		boolean canSeekBackward();

		boolean canSeekForward();

		boolean isFullScreen();

		void toggleFullScreen();
	}
}
