/*
 * Builds Retrofit rest adapters that parse JSON with Jackson and send requests through an OkHttp
 * client with fixed timeouts and a disk cache.
 */
package com.telratro.sdk.core;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.JacksonConverter;

public class Defaults {

	private static OkClient createHttpClient(Context context) {
		OkHttpClient client = new OkHttpClient();
		// Allows 15 s to connect and 20 s between reads.
		client.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
		client.setReadTimeout(20000, TimeUnit.MILLISECONDS);
		client.setCache(new Cache(context.getCacheDir(), 10 * 1024 * 1024)); // 10MiB
		return new OkClient(client);

	}

	/**
	 * Each call builds a new mapper and client; baseUrl becomes the endpoint that service paths
	 * resolve against.
	 */
	public static RestAdapter getDefaultRestAdapter(Context context, String baseUrl) {
		final ObjectMapper objectMapper = new ObjectMapper();
		// Unknown JSON fields are ignored rather than failing the parse, so responses may carry
		// extra fields.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
		return new RestAdapter.Builder()
				.setConverter(new JacksonConverter(objectMapper))
				.setEndpoint(baseUrl)
				.setClient(Defaults.createHttpClient(context))
				.build();
	}

}
