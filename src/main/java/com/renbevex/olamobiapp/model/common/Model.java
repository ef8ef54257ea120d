package com.renbevex.olamobiapp.model.common;

import java.io.Serializable;

/**
 * All data transfer entities should extend this class.
 */
public class Model implements Serializable {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -3644766901253938339L;

	public Model() {

	}
}
