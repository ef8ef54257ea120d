/*
 * Event posted on the bus when a request fails. It carries the VolleyError, which is null for
 * parse failures and empty replies, and a request level that stays 0 unless one is given.
 */
package com.renbevex.olamobiapp.requests.callbacks;

import com.android.volley.VolleyError;

public class ErrorNetworkCallback {

	private VolleyError status;
	
	public ErrorNetworkCallback(int requestLevel, VolleyError status) {
		this.requestLevel = requestLevel;
		this.status = status;
	}
	
	public ErrorNetworkCallback( VolleyError status) {
		this.status = status;
	}

	public int getRequestLevel() {
		return requestLevel;
	}

	public void setRequestLevel(int requestLevel) {
		this.requestLevel = requestLevel;
	}
	
	private int requestLevel=0;

	public VolleyError getStatus() {
		return status;
	}
}
