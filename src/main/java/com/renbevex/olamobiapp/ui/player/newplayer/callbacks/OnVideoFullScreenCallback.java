package com.renbevex.olamobiapp.ui.player.newplayer.callbacks;

/**
 * 
 * The OnVideoFullScreenCallback MODEL for bus event capture 
 *
 */
public class OnVideoFullScreenCallback {

	/**
	 * Defaults to false until set, so a fresh event means not full screen.
	 */
	private boolean isFullScreen;

	public boolean isFullScreen() {
		return isFullScreen;
	}

	public void setFullScreen(boolean isFullScreen) {
		this.isFullScreen = isFullScreen;
	}
	
}
