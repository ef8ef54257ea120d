package com.renbevex.olamobiapp.model.common;

/**
 * Base of every server reply. The reply tells its outcome in "status": "ok" or "error".
 */
public class RequestEntity extends Model {

	private static final String STATUS_OK = "ok";

	private String status;

	public RequestEntity() {
	}

	public boolean isValid() {
		return STATUS_OK.equalsIgnoreCase(status);
	}
}
