package com.renbevex.olamobiapp.requests.callbacks;

import com.renbevex.olamobiapp.model.common.RequestEntity;

import java.io.Serializable;

/**
 * Bus event carrying a GET response. The response object stays null until setResponseObject is
 * called.
 */
public abstract class RequestHolderCallback implements Serializable, HolderCallback {
	private static final long serialVersionUID = 3300710078068625354L;
	private RequestEntity responseObject;

	public RequestEntity getResponseObject() {
		return responseObject;
	}

	public void setResponseObject(RequestEntity responseObject) {
		this.responseObject = responseObject;
	}
}
