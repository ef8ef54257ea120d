package com.telratro.model;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;

/**
 * This class contains all important methods to perform REST calls
 */
public interface Webservices {

    /**
     * This Accept value equals Constants.TELRATRO_API_V1; keep the two in step. Language is passed
     * per call.
     */
    @Headers("Accept: application/vnd.api.telratro.net-v1+json")
    @GET("/androidGroups")
    void getAndroidGroups(@Header("Accept-Language") String language, Callback<GroupStringsMapJson> cb);

}
