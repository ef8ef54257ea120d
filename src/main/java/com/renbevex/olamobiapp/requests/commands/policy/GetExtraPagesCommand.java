/*
 * Fetches the extra pages data: the constructor takes a fixed address from UrlBuilder, and each
 * execute call sends a GET through a new RequestController that parses the reply as ExtraPages, at
 * HIGH_LEVEL.
 */
package com.renbevex.olamobiapp.requests.commands.policy;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.extraPages.ExtraPages;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

public class GetExtraPagesCommand extends Command {

    private String url;

    public GetExtraPagesCommand() {
        url = UrlBuilder.buildGetExtraPagesUrl();
    }

    @Override
    public void execute() {
        new RequestController<ExtraPages>().makeGetRequest(ExtraPages.class, url, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
