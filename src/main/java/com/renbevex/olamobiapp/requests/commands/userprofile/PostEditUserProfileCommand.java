/*
 * Sends a profile edit as a POST. The constructor puts the display name, user id and phone into
 * form parameters under fixed keys and takes the address from UrlBuilder. Execute posts them
 * through a new RequestController, expecting a UserProfile reply.
 */
package com.renbevex.olamobiapp.requests.commands.userprofile;

import com.google.gson.Gson;
import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

import java.util.HashMap;
import java.util.Map;

public class PostEditUserProfileCommand extends Command {
    private Gson gson;
    private String url;
    private Map<String, String> params;

    public PostEditUserProfileCommand(String userId, String displayName, String phone) {
        gson = new Gson();
        params = new HashMap<>();
        params.put("display_name", displayName);
        // The user id travels in the body here rather than in the address.
        params.put("user_id", userId);
        params.put("phone", phone);
        url = UrlBuilder.buildPostEditUserProfileUrl();
    }

    @Override
    public void execute() {
        new RequestController<UserProfile>().postRequest(UserProfile.class, url, params);
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
