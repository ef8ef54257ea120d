/*
 * Requests the download entry for one game. The URL is fixed at construction from gameId, and
 * execute issues a high-level GET parsed as RequestEntity with no callback argument.
 */
package com.renbevex.olamobiapp.requests.commands.download;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.common.RequestEntity;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

public class GetDownloadCommand extends Command {

    private String url;

    public GetDownloadCommand(int gameId) {
        url = UrlBuilder.buildGetDownloadUrl(gameId);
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
