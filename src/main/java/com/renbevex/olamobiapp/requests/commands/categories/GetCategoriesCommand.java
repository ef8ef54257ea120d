/*
 * Fetches a page of categories. The URL is built once in the constructor from page and pageSize,
 * so neither can change afterwards. execute sends a high-level GET parsed as Categories and passes
 * no callback.
 */
package com.renbevex.olamobiapp.requests.commands.categories;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.categories.Categories;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

/**
 * This class is responsible for getting all the categories available.
 */
public class GetCategoriesCommand extends Command {

    private String url;

    public GetCategoriesCommand(int page, int pageSize) {
        url = UrlBuilder.buildGetCategoriesUrl(page, pageSize);
    }

    @Override
    public void execute() {
        new RequestController<Categories>().makeGetRequest(Categories.class, url, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
