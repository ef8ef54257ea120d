/*
 * Fetches one user's profile with a GET that parses the reply as UserProfile at HIGH_LEVEL. Both
 * constructors build the address from the user id. The two-argument one also clears the shared
 * Volley cache and keeps a callback, and execute picks the request form by whether that callback
 * is set.
 */
package com.renbevex.olamobiapp.requests.commands.userprofile;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.callbacks.RequestHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.volley.VolleySingleton;

public class GetUserProfileCommand extends Command {

    private String url;
    private RequestHolderCallback callback;

    public GetUserProfileCommand(String userId) {
        url = UrlBuilder.buildGetUserProfileUrl(userId);
    }

    public GetUserProfileCommand(String userId, RequestHolderCallback callback) {
        this(userId);
        // The cache is cleared here, at construction, not when execute later runs.
        VolleySingleton.getInstance().clearCache();
        this.callback = callback;
    }

    @Override
    public void execute() {

        // With a callback, the result is handed to it; otherwise the plain request is used. The
        // level passed is HIGH_LEVEL, the same as getRequestLevel.
        if (callback != null) {
            new RequestController<UserProfile>().makeGetRequest(UserProfile.class, url, callback, HIGH_LEVEL);
        } else {
            new RequestController<UserProfile>().makeGetRequest(UserProfile.class, url, HIGH_LEVEL);
        }
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
