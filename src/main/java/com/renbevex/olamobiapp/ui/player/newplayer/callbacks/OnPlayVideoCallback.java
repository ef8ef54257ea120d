package com.renbevex.olamobiapp.ui.player.newplayer.callbacks;

/**
 * 
 * The OnPlayVideoCallback MODEL for bus event capture 
 * 
 *
 */
public class OnPlayVideoCallback {

	/**
	 * Defaults to false until set, so an unset event means not playing.
	 */
	private boolean videoPlay;

	public boolean isVideoPlay() {
		return videoPlay;
	}

	public void setVideoPlay(boolean videoPlay) {
		this.videoPlay = videoPlay;
	}
	
}
