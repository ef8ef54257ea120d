/*
 * Fetches one page of home items for a user in a given order. Inputs are kept and the URL is
 * rebuilt on every execute. A caller can therefore change the page or the callback through
 * GetItemsCommand and reuse the same command for the next page. The callback's syncTime is read at
 * send time.
 */
package com.renbevex.olamobiapp.requests.commands.items;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.items.Items;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.commands.GetItemsCommand;

public class GetHomeItemsCommand extends Command implements GetItemsCommand {

    private int page;
    private int pageSize;
    private String userId;
    private String orderBy;
    private RequestItemsHolderCallback holderCallback;

    public GetHomeItemsCommand(String userId, int page, int pageSize, String orderBy,
                               RequestItemsHolderCallback holderCallback) {
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
        this.orderBy = orderBy;
        this.holderCallback = holderCallback;
    }

    @Override
    public void execute() {
        // holderCallback is both the source of syncTime and the receiver of the response, so
        // replacing it changes both for later requests.
        new RequestController<Items>().
                makeGetRequest(Items.class,
                        UrlBuilder.buildGetHomeItemsUrl(userId, page, pageSize, orderBy, holderCallback.syncTime),
                        holderCallback, getRequestLevel());
    }

    /**
     * High level, above the medium level of the category and search item commands.
     */
    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }

    @Override
    public void setHolderCallback(RequestItemsHolderCallback holderCallback) {
        this.holderCallback = holderCallback;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }
}
