package com.telratro.sdk.core;

/**
 * onReady hands over the TelratroCore instance; onError carries no detail.
 */
public interface TelratroCallback {

	public void onReady(TelratroCore core);
	public void onError();
}
