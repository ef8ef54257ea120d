/*
 * Listener receiving a list of ads on success, or a failure signal with no detail.
 */
package com.telratro.sdk.core;

import com.telratro.sdk.core.model.Ad;

import java.util.List;

public interface GetAdsCallback {

	public void onSuccess(List<Ad> ads);
	public void onFailure();
}
