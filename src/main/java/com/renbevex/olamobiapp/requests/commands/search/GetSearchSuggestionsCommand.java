/*
 * Requests search suggestions with a GET through a new RequestController that parses the reply as
 * SearchSuggestions, at HIGH_LEVEL.
 */
package com.renbevex.olamobiapp.requests.commands.search;

import com.renbevex.olamobiapp.model.search.SearchSuggestions;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

public class GetSearchSuggestionsCommand extends Command {

    private String url;
    private String text;

    public GetSearchSuggestionsCommand(String text) {
        // The address is a constant, so every instance requests the same resource whatever text it
        // was built with.
        this.url = "http://stub.example/suggestions/searchSuggestions.txt";
        this.text = text;
    }

    @Override
    public void execute() {
        new RequestController<SearchSuggestions>().makeGetRequest(SearchSuggestions.class, url, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
