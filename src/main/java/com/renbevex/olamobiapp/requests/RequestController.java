/*
 * Issues Volley GET and POST requests, parses each JSON reply with Gson into the caller's
 * RequestEntity subtype, and reports the outcome on the BusProvider event bus instead of returning
 * it. Each method builds a request whose success listener parses and posts, and whose error
 * listener posts an ErrorNetworkCallback. It then queues the request on VolleySingleton and
 * returns at once, so results arrive later. Two forms post the bare entity. The callback forms
 * store the entity in the given holder first and post the holder, so subscribers get it together
 * with any state set on the holder before the call.
 */
package com.renbevex.olamobiapp.requests;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.common.RequestEntity;
import com.renbevex.olamobiapp.requests.callbacks.ErrorNetworkCallback;
import com.renbevex.olamobiapp.requests.callbacks.PostRequestHolderCallback;
import com.renbevex.olamobiapp.requests.callbacks.RequestHolderCallback;
import com.renbevex.olamobiapp.requests.volley.VolleySingleton;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.AppLogger;

import java.util.Map;

import org.json.JSONObject;

public class RequestController<T extends RequestEntity> {

	/**
	 * One instance shared by every listener this controller creates; each parse targets the class
	 * passed to the request method.
	 */
	private Gson gson = new Gson();
	/**
	 * Log tag for the URL and response traces of the GET methods.
	 */
	public static final String DEBUG_REQUEST_URL = "RequestUrl";

	/**
	 * Fetches url as a JSON object and posts the parsed entity itself on the bus. Every failure
	 * posts an ErrorNetworkCallback carrying requestLevel, so subscribers can match the error to
	 * its request.
	 */
	public void makeGetRequest(final Class<T> type, final String url,
	                final int requestLevel) {
		AppLogger.log(DEBUG_REQUEST_URL, "1.url " + url);
		// Null request body, since this GET sends none.
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET, url,
		                null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				AppLogger.log(DEBUG_REQUEST_URL, "1.response " + response);
				// A null reply is not parsed; it is reported as an error with requestLevel and no
				// VolleyError.
				if (response != null) {
					try {
						// Gson reads the reply in its string form. Either parse exception below
						// posts an error with no VolleyError in place of the entity.
						T responseEntity = gson.fromJson(response.toString(),
						                type);
						BusProvider.getInstance().post(responseEntity);
					} catch (JsonSyntaxException e) {
						BusProvider.getInstance().post(
						                new ErrorNetworkCallback(requestLevel,
						                                null));
					} catch (IllegalStateException e) {
						BusProvider.getInstance().post(
						                new ErrorNetworkCallback(requestLevel,
						                                null));
					}
				} else {
					AppLogger.log(AppConstants.APP_DEBUG_TAG,
					                "Invalid server response " + url);
					BusProvider.getInstance().post(
					                new ErrorNetworkCallback(requestLevel, null));
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				AppLogger.log(
				                AppConstants.APP_DEBUG_TAG,
				                "Invalid server response " + url + "/n"
				                                + error.getMessage());
				// HTTP or transport failures keep the VolleyError, so subscribers can inspect it.
				BusProvider.getInstance().post(
				                new ErrorNetworkCallback(requestLevel, error));
			}
		});

		// Nothing is sent until Volley takes the request from the queue; the listeners above fire
		// later.
		VolleySingleton.getInstance().addToRequestQueue(jsonObjReq);
	}

	/**
	 * Reads the body as plain text and delivers the entity inside callback: it is stored with
	 * setResponseObject and then the holder itself is posted. The error paths never touch
	 * callback, so its response object keeps whatever it held before, and only an
	 * ErrorNetworkCallback with requestLevel is posted.
	 */
	public void makeGetRequest(final Class<T> type, final String url,
	                final RequestHolderCallback callback, final int requestLevel) {
		AppLogger.log(DEBUG_REQUEST_URL, "2.url " + url);
		StringRequest stringRequest = new StringRequest(Method.GET, url,
		                new Response.Listener<String>() {

			                @Override
			                public void onResponse(String response) {

				                AppLogger.log(DEBUG_REQUEST_URL, "2.response "
				                                + response);
				                if (response != null) {
					                try {
						                T responseEntity = gson.fromJson(
						                                response, type);
						                // Stored before posting, so subscribers read the new
						                // entity from the holder they receive.
						                callback.setResponseObject(responseEntity);

						                BusProvider.getInstance().post(callback);

						                AppLogger.log(
						                                DEBUG_REQUEST_URL,
						                                "2. makeGetRequest.response. "
						                                                + callback);
					                } catch (JsonSyntaxException e) {
						                BusProvider.getInstance().post(
						                                new ErrorNetworkCallback(
						                                                requestLevel,
						                                                null));
						                AppLogger.log(DEBUG_REQUEST_URL,
						                                "2. makeGetRequest.JsonSyntaxException");
					                } catch (IllegalStateException e) {
						                BusProvider.getInstance().post(
						                                new ErrorNetworkCallback(
						                                                requestLevel,
						                                                null));
						                AppLogger.log(DEBUG_REQUEST_URL,
						                                "2. makeGetRequest.IllegalStateException");
					                }
				                } else {
					                AppLogger.log(
					                                DEBUG_REQUEST_URL,
					                                "2. makeGetRequest.Invalid server response."
					                                                + url);
					                AppLogger.log(AppConstants.APP_DEBUG_TAG,
					                                "Invalid server response "
					                                                + url);
					                // A null body is handled like a parse failure: requestLevel is
					                // kept and there is no VolleyError.
					                BusProvider.getInstance().post(
					                                new ErrorNetworkCallback(
					                                                requestLevel,
					                                                null));
				                }

			                }
		                }, new Response.ErrorListener() {
			                @Override
			                public void onErrorResponse(VolleyError error) {
				                AppLogger.log(
				                                DEBUG_REQUEST_URL,
				                                "2. makeGetRequest.Invalid server response."
				                                                + url
				                                                + "/n"
				                                                + error.getMessage());
				                AppLogger.log(AppConstants.APP_DEBUG_TAG,
				                                "Invalid server response: "
				                                                + url
				                                                + "/n"
				                                                + error.getMessage());
				                BusProvider.getInstance().post(
				                                new ErrorNetworkCallback(
				                                                requestLevel,
				                                                error));
			                }
		                });

		VolleySingleton.getInstance().addToRequestQueue(stringRequest);
	}

	/**
	 * POSTs params as form fields and, on success, stores the entity in callback and posts the
	 * holder. Errors here use the constructor without a request level, so the level reads 0. The
	 * status is null for both parse and network failures.
	 */
	public void postRequest(final Class<T> type, String url,
	                final Map<String, String> params,
	                final PostRequestHolderCallback callback) {
		StringRequest postRequest = new StringRequest(Method.POST, url,
		                new Response.Listener<String>() {
			                @Override
			                public void onResponse(String response) {
				                // As in the GET methods, a parse failure is turned into an error
				                // event.
				                T responseEntity;
				                try {
					                responseEntity = gson.fromJson(
					                                response.toString(), type);
				                } catch (JsonSyntaxException | IllegalStateException e) {
					                BusProvider.getInstance().post(
					                                new ErrorNetworkCallback(null));
					                // Returning here keeps the holder from being posted without a
					                // freshly parsed entity.
					                return;
				                }
				                callback.setRequestEntity(responseEntity);
				                BusProvider.getInstance().post(callback);
			                }
		                }, new Response.ErrorListener() {
			                @Override
			                public void onErrorResponse(VolleyError error) {
				                BusProvider.getInstance().post(
				                                new ErrorNetworkCallback(null));
			                }
		                }) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}

		};
		VolleySingleton.getInstance().addToRequestQueue(postRequest);
	}

	/**
	 * POST form that posts the bare entity instead of a holder, and logs the start and completion
	 * of the request with its URL.
	 */
	public void postRequest(final Class<T> type, final String url,
	                final Map<String, String> params) {
		AppLogger.log(AppConstants.APP_DEBUG_TAG,
		                "request start " + url);

		StringRequest postRequest = new StringRequest(Method.POST, url,
		                new Response.Listener<String>() {
			                @Override
			                public void onResponse(String response) {
				                T responseEntity;
				                try {
					                responseEntity = gson.fromJson(
					                                response.toString(), type);
				                } catch (JsonSyntaxException | IllegalStateException e) {
					                BusProvider.getInstance().post(
					                                new ErrorNetworkCallback(null));
					                return;
				                }
				                // Reached only after a successful parse; the completion log
				                // follows the post.
				                BusProvider.getInstance().post(responseEntity);
				                AppLogger.log(AppConstants.APP_DEBUG_TAG,
				                                "request completed " + url);
			                }
		                }, new Response.ErrorListener() {
			                @Override
			                public void onErrorResponse(VolleyError error) {

				                // The VolleyError is dropped and the level reads 0, so subscribers
				                // cannot tell this failure from a parse failure.
				                BusProvider.getInstance().post(
				                                new ErrorNetworkCallback(null));
				                AppLogger.log(AppConstants.APP_DEBUG_TAG,
				                                "Invalid server response "
				                                                + url);
			                }
		                }) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}

		};
		VolleySingleton.getInstance().addToRequestQueue(postRequest);
	}

}
