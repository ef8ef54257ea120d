// Stand-in for the telratro ad SDK's AdService, written from ImpressionTracker.
package com.telratro.sdk.core;

import com.telratro.sdk.core.model.Impression;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit interface that posts one batch of ad impressions to the impressions endpoint.
 */
interface AdService {

    @POST("/impressions")
    Response postImpression(@Body Impression impression);
}
