package com.renbevex.olamobiapp.utils.controllers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.utils.SharedPreferencesUtils;

/**
 * Keeps the signed-in user's profile, in memory and in the preferences, so it survives a restart.
 * Null while nobody is signed in.
 */
public class UserProfileController {

    private static final String USER_PROFILE_KEY = "user_profile_key";

    private static UserProfileController instance = new UserProfileController();
    private final Gson gson = new Gson();

    private UserProfile user;

    private UserProfileController() {
    }

    public static UserProfileController instance() {
        return instance;
    }

    public UserProfile getUser() {
        if (user == null) {
            String json = SharedPreferencesUtils.getString(USER_PROFILE_KEY, null);
            if (!TextUtils.isEmpty(json)) {
                user = gson.fromJson(json, UserProfile.class);
            }
        }
        return user;
    }

    public void saveUser(UserProfile userProfile) {
        user = userProfile;
        SharedPreferencesUtils.putString(USER_PROFILE_KEY, gson.toJson(userProfile));
    }

    public void resetUser() {
        user = null;
        // A null value removes the key.
        SharedPreferencesUtils.putString(USER_PROFILE_KEY, null);
    }
}
