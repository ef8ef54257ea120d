/*
 * Registers a user profile with a POST. The constructor copies twelve fields of the given
 * UserProfile into form parameters under fixed keys and builds the address from its identifier.
 * Execute then sends them through a new RequestController that expects a UserProfile reply.
 */
package com.renbevex.olamobiapp.requests.commands.userprofile;

import com.google.gson.Gson;
import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

import java.util.HashMap;
import java.util.Map;

public class PostAddUserProfileCommand extends Command {
    private Gson gson;
    private String url;
    private Map<String, String> params;

    public PostAddUserProfileCommand(UserProfile userProfile) {
        gson = new Gson();
        // Values are read once here as strings, so later changes to the UserProfile are not sent;
        // a null getter result is stored as a null value.
        params = new HashMap<>();
        params.put("display_name", userProfile.getName());
        params.put("photo_url", userProfile.getPhotoURL());
        params.put("location", userProfile.getLocation());
        // The identifier goes both into the body and into the address built below.
        params.put("identifier", userProfile.getIdentifier());
        params.put("first_name", userProfile.getFirstName());
        params.put("last_name", userProfile.getLastName());
        params.put("gender", userProfile.getGender());
        params.put("birthday", userProfile.getBirthday());
        params.put("email", userProfile.getEmail());
        params.put("email_verified", userProfile.getEmailVerified());
        params.put("provider", userProfile.getProvider());
        params.put("profile_url", userProfile.getProfileURL());
        url = UrlBuilder.buildPostAddUserProfileUrl(userProfile.getIdentifier());
    }

    @Override
    public void execute() {
        // postRequest takes no level argument, unlike the GET commands.
        new RequestController<UserProfile>().postRequest(UserProfile.class, url, params);
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
