/*
 * Records one user's like of one game: the constructor builds the address from both ids, and
 * execute sends it as a GET through a new RequestController expecting a RequestEntity reply, at
 * HIGH_LEVEL.
 */
package com.renbevex.olamobiapp.requests.commands.like;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.common.RequestEntity;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

public class MakeTrackLikeCommand extends Command {

    private String url;

    public MakeTrackLikeCommand(String userId, String gameId) {
        url = UrlBuilder.buildTrackLikeUrl(userId, gameId);
    }

    @Override
    public void execute() {
        new RequestController<RequestEntity>().makeGetRequest(RequestEntity.class, url, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
