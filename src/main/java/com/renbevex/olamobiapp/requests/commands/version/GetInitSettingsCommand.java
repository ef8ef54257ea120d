/*
 * Fetches the app's startup settings: the address comes from UrlBuilder in the constructor, and
 * execute sends a GET through a new RequestController that parses the reply as AppInit, at
 * HIGH_LEVEL.
 */
package com.renbevex.olamobiapp.requests.commands.version;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.version.AppInit;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

public class GetInitSettingsCommand extends Command {
    private String url;

    public GetInitSettingsCommand() {
        this.url = UrlBuilder.buildGetInitSettingsUrl();
    }

    @Override
    public void execute() {
        new RequestController<AppInit>().makeGetRequest(AppInit.class, url, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
