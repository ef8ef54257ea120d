/*
 * Keeps the liked ids in one process-wide list. init asks the server, and the bus delivers the
 * answer to onLikesReceived, which replaces the list's contents. makeLike and makeUnlike change
 * the list first and then, given a user, send the matching command, so isInLikeList reflects the
 * change at once.
 */
package com.renbevex.olamobiapp.ui.like;

import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.model.like.LikesContainer;
import com.renbevex.olamobiapp.requests.commands.like.GetLikesCommand;
import com.renbevex.olamobiapp.requests.commands.like.MakeTrackLikeCommand;
import com.renbevex.olamobiapp.requests.commands.like.MakeTrackUnlikeCommand;
import com.renbevex.olamobiapp.utils.controllers.ServerCommunicationController;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ids of the items the user likes. A like or unlike shows at once and is sent to the
 * server when a user is signed in.
 */
public class LikesController {

    private static LikesController instance = new LikesController();

    private final List<String> likes = new ArrayList<>();

    private LikesController() {
        // Registering in the constructor of the eagerly built singleton lets onLikesReceived
        // receive LikesContainer posts from the start.
        BusProvider.getInstance().register(this);
    }

    public static LikesController instance() {
        return instance;
    }

    /**
     * Asks the server for the user's likes.
     */
    public void init(String userId) {
        ServerCommunicationController.instance().sendRequestCommand(new GetLikesCommand(userId));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onLikesReceived(LikesContainer likesContainer) {
        // Clearing and then adding keeps the same list object, so callers holding the result of
        // getLikes see the new contents. Local likes that are missing from the response are
        // dropped.
        likes.clear();
        likes.addAll(likesContainer.getLikes());
    }

    public List<String> getLikes() {
        return likes;
    }

    public boolean isInLikeList(String itemId) {
        return likes.contains(itemId);
    }

    public void makeLike(UserProfile user, String itemId) {
        // The check keeps ids unique, but the command is still sent for an id that is already
        // present.
        if (!likes.contains(itemId)) {
            likes.add(itemId);
        }
        if (user != null) {
            ServerCommunicationController.instance().sendRequestCommand(new MakeTrackLikeCommand(user.getUserId(), itemId));
        }
    }

    public void makeUnlike(UserProfile user, String itemId) {
        likes.remove(itemId);
        if (user != null) {
            ServerCommunicationController.instance().sendRequestCommand(new MakeTrackUnlikeCommand(user.getUserId(), itemId));
        }
    }
}
