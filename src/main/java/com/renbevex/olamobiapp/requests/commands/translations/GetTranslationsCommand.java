/*
 * Fetches the translations: the address comes from UrlBuilder once, in the constructor, and each
 * execute call sends a GET through a new RequestController that parses the reply as Translations,
 * at HIGH_LEVEL.
 */
package com.renbevex.olamobiapp.requests.commands.translations;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.languages.Translations;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

public class GetTranslationsCommand extends Command {

    private String url;

    public GetTranslationsCommand() {
        this.url = UrlBuilder.buildGetTranslationsUrl();
    }

    @Override
    public void execute() {
        new RequestController<Translations>().makeGetRequest(Translations.class, url, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
