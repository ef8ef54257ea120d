/*
 * A SurfaceView that turns each touch-down into a play/pause toggle, passed to the controller
 * supplied through update, and keeps a flag for whether a finger is on it.
 */
package com.renbevex.olamobiapp.ui.player.newplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class VideoSurface extends SurfaceView {

	private MediaPlayer player;
	private int msec;
	private VideoControllerView controllerView;
	private boolean touched = false;

	public VideoSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			setTouched(true);
			togglePlayback();
			break;
		case MotionEvent.ACTION_MOVE:
			setTouched(true);
			break;
		case MotionEvent.ACTION_UP:
			setTouched(false);
			break;
		case MotionEvent.ACTION_CANCEL:
			setTouched(false);
			break;
		case MotionEvent.ACTION_OUTSIDE:
			setTouched(false);
			break;
		default:
			break;

		}
		return true;
	}

	private void togglePlayback() {
		// Captures the player's position into msec, then toggles only once update has supplied a
		// controller.
		if (player != null) {
			msec = player.getCurrentPosition();
		}
		if (controllerView != null) {
			controllerView.doPauseResume();
			controllerView.show();
			controllerView.updateFullScreen();
		}
	}

	public void update(MediaPlayer player, int msec,
			VideoControllerView controllerView) {
		this.player = player;
		this.msec = msec;
		this.controllerView = controllerView;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}
}
