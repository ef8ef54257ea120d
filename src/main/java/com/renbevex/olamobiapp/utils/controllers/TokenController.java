/*
 * Caches one token string in a static field backed by shared preferences. getToken reads the
 * stored value whenever the cache is empty, and saveToken writes the store before updating the
 * cache.
 */
package com.renbevex.olamobiapp.utils.controllers;

import android.text.TextUtils;

import com.renbevex.olamobiapp.utils.SharedPreferencesUtils;

public class TokenController {

    private final static String TOKEN_KEY = "token_key";
    private static String token = "";

    public static String getToken() {
        // A missing preference yields null, which isEmpty treats as empty, so it is read again on
        // every call.
        if(TextUtils.isEmpty(token)) {
            token = SharedPreferencesUtils.getString(TOKEN_KEY, null);
        }
        return token;
    }

    public static void saveToken(String newToken) {
        SharedPreferencesUtils.putString(TOKEN_KEY, newToken);
        // keep the cached value in step with the stored one
        token = newToken;
    }

}
