package com.renbevex.olamobiapp.utils.controllers;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.requests.commands.userprofile.PostAddUserProfileCommand;
import com.renbevex.olamobiapp.ui.profile.callback.LogoutCallback;

import java.util.Arrays;

/**
 * The Facebook login (SDK 3). A signed-in Facebook user is added on the server with
 * add_user.php, whose UserProfile reply is posted on the bus; logout posts LogoutCallback.
 */
public class FacebookController implements Session.StatusCallback, Request.GraphUserCallback {

    private static FacebookController instance = new FacebookController();

    /** The activity that shows the login and receives its result. */
    private Activity activity;

    private FacebookController() {
    }

    public static FacebookController instance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public boolean isLogin() {
        Session session = Session.getActiveSession();
        if (session == null) {
            // A login of an earlier run is kept in the SDK's token cache.
            session = Session.openActiveSessionFromCache(CommonApplicationController.instance());
        }
        return session != null && session.isOpened();
    }

    public void makeLogin() {
        Session.openActiveSession(activity, true,
                Arrays.asList("public_profile", "email", "user_birthday", "user_location"), this);
    }

    /**
     * Hands an activity result to the session, which completes a login.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void logout() {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
        BusProvider.getInstance().post(new LogoutCallback());
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        if (session.isOpened()) {
            Request.newMeRequest(session, this).executeAsync();
        }
    }

    /**
     * The signed-in user: sent to the server, whose reply completes the login.
     */
    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (user != null) {
            UserProfile profile = new UserProfile();
            profile.setIdentifier(user.getId());
            profile.setName(valueOf(user.getName()));
            profile.setFirstName(valueOf(user.getFirstName()));
            profile.setLastName(valueOf(user.getLastName()));
            profile.setGender(valueOf(user.getProperty("gender")));
            profile.setBirthday(valueOf(user.getBirthday()));
            profile.setEmail(valueOf(user.getProperty("email")));
            profile.setEmailVerified(valueOf(user.getProperty("verified")));
            profile.setProvider("facebook");
            profile.setProfileURL(valueOf(user.getLink()));
            profile.setPhotoURL("https://graph.facebook.com/" + user.getId() + "/picture?type=large");
            profile.setLocation(user.getLocation() == null ? "" : valueOf(user.getLocation().getName()));
            ServerCommunicationController.instance().sendRequestCommand(new PostAddUserProfileCommand(profile));
        }
    }

    /** The server gets "" for what Facebook does not give. */
    private static String valueOf(Object value) {
        return value == null ? "" : value.toString();
    }
}
