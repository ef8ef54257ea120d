/*
 * Builds the likes address for one user when constructed, then on each execute issues a GET
 * through a new RequestController that parses the reply as LikesContainer, at the level from
 * getRequestLevel, which is always HIGH_LEVEL.
 */
package com.renbevex.olamobiapp.requests.commands.like;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.like.LikesContainer;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

public class GetLikesCommand extends Command {

    private String url;

    public GetLikesCommand(String userId) {
        url = UrlBuilder.buildGetLikesUrl(userId);
    }

    @Override
    public void execute() {
        new RequestController<LikesContainer>().makeGetRequest(LikesContainer.class, url, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
