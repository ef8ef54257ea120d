package com.renbevex.olamobiapp.model.sponsor;

import com.renbevex.olamobiapp.model.common.RequestEntity;

/**
 * The start download link file: one URL.
 */
public class StartUrl extends RequestEntity {

	private String url;
}
