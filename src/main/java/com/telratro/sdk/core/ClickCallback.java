/*
 * Listener with a plain ready signal and an error signal carrying a message.
 */
package com.telratro.sdk.core;

public interface ClickCallback {

	public void onReady();

	public void onError(String message);

}
