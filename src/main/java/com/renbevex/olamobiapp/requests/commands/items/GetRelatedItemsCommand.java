/*
 * Fetches a page of items related to one item. The URL is fixed in the constructor, so the page
 * cannot change afterwards. execute sends a medium-level GET parsed as Items and passes the
 * callback given at construction.
 */
package com.renbevex.olamobiapp.requests.commands.items;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.model.items.Items;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;

public class GetRelatedItemsCommand extends Command {

    private String url;
    private RequestItemsHolderCallback callback;

    public GetRelatedItemsCommand(Item item, int page, int pageSize, RequestItemsHolderCallback callback) {
        url = UrlBuilder.buildGetRelatedItemsUrl(item.getId(), page, pageSize);
        this.callback = callback;
    }

    @Override
    public void execute() {
        // No syncTime is read from the callback here, unlike in the home and category item
        // commands.
        new RequestController<Items>().makeGetRequest(Items.class, url, callback, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return MEDIUM_LEVEL;
    }
}
