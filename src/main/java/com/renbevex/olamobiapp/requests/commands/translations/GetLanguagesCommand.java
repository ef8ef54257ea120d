/*
 * Fetches the list of languages: the address comes from UrlBuilder once, in the constructor, and
 * each execute call sends a GET through a new RequestController that parses the reply as
 * LanguagesContainer, at HIGH_LEVEL.
 */
package com.renbevex.olamobiapp.requests.commands.translations;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.languages.LanguagesContainer;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

public class GetLanguagesCommand extends Command {

    private String url;

    public GetLanguagesCommand() {
        this.url = UrlBuilder.buildGetLanguagesUrl();
    }

    @Override
    public void execute() {
        new RequestController<LanguagesContainer>().makeGetRequest(LanguagesContainer.class, url, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
