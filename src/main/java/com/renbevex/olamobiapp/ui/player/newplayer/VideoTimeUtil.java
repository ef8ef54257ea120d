/*
 * Serializable wrapper around a single int video time, created with newInstance or the constructor
 * and changed through its setter.
 */
package com.renbevex.olamobiapp.ui.player.newplayer;

import java.io.Serializable;

public class VideoTimeUtil implements Serializable {

	private static final long serialVersionUID = 8347045777522574415L;

	private int videoTime;


	public static VideoTimeUtil newInstance(int videoTime) {
		return new VideoTimeUtil(videoTime);
	}

	public VideoTimeUtil(int videoTime) {
		this.videoTime = videoTime;

	}


	public int getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(int videoTime) {
		this.videoTime = videoTime;
	}
}
