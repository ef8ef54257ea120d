/*
 * Submits a comment on a post. The constructor packs the text, title, rating, user id and post id
 * into a parameter map keyed by the constants below. execute posts that map to the fixed submit
 * URL and hands the result to the given callback.
 */
package com.renbevex.olamobiapp.requests.commands.comment;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.common.RequestEntity;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.callbacks.PostRequestHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;

import java.util.HashMap;
import java.util.Map;

public class PostSubmitCommentCommand extends Command {
    private String url;
    private Map<String, String> params;
    private PostRequestHolderCallback holderCallback;
    public static final String COMMENT_TEXT = "comment_text";
    public static final String COMMENT_TITLE = "comment_title";
    public static final String USER_ID = "user_id";
    public static final String POST_ID = "post_id";
    public static final String RATING = "rating";

    public PostSubmitCommentCommand(String commentText, String commentTitle, float rating, String userId,
                                    int postId, PostRequestHolderCallback holderCallback) {
        this.holderCallback = holderCallback;
        // Numbers are turned into strings first: rating 4.5f becomes "4.5" and postId 12 becomes
        // "12". Text, title and user id go in as given.
        params = new HashMap<>();
        params.put(POST_ID, String.valueOf(postId));
        params.put(RATING, String.valueOf(rating));
        params.put(COMMENT_TEXT, commentText);
        params.put(COMMENT_TITLE, commentTitle);
        params.put(USER_ID, userId);
        url = UrlBuilder.buildPostSubmitCommentUrl();
    }

    @Override
    public void execute() {
        new RequestController<RequestEntity>().postRequest(RequestEntity.class, url, params, holderCallback);
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
