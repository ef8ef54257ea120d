/*
 * Serializable holder that postRequest fills through setRequestEntity before posting the holder
 * itself on the bus, so subscribers read the result with getRequestEntity.
 */
package com.renbevex.olamobiapp.requests.callbacks;

import com.renbevex.olamobiapp.model.common.RequestEntity;

import java.io.Serializable;

public abstract class PostRequestHolderCallback implements Serializable{

	private static final long serialVersionUID = 8017200648707888691L;
	private RequestEntity requestEntity;

	public RequestEntity getRequestEntity() {
		return requestEntity;
	}

	public void setRequestEntity(RequestEntity requestEntity) {
		this.requestEntity = requestEntity;
	}
}
