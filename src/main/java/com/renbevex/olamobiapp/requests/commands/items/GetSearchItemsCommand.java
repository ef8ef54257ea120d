/*
 * Fetches one page of search results for a user and a search key. Inputs are kept and the URL is
 * rebuilt on each execute, so setPage and setHolderCallback drive paging. Unlike the home and
 * category commands, this one puts no syncTime into the URL.
 */
package com.renbevex.olamobiapp.requests.commands.items;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.items.Items;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.commands.GetItemsCommand;
import com.renbevex.olamobiapp.requests.volley.VolleySingleton;

public class GetSearchItemsCommand extends Command implements GetItemsCommand {

    private String key;
    private int page;
    private int pageSize;
    private String userId;
    private RequestItemsHolderCallback holderCallback;

    public GetSearchItemsCommand(String userId, String key, int page, int pageSize, RequestItemsHolderCallback
            holderCallback) {
        this.userId = userId;
        this.key = key;
        this.page = page;
        this.pageSize = pageSize;
        this.holderCallback = holderCallback;
        // The shared VolleySingleton cache is cleared at construction, not at execute. Creating a
        // new search does this once, and later pages fetched through setPage on the same command
        // do not repeat it.
        VolleySingleton.getInstance().clearCache();
    }

    @Override
    public void execute() {
        new RequestController<Items>().
                makeGetRequest(Items.class,
                        UrlBuilder.buildSearchUrl(userId, page, pageSize, key),
                        holderCallback, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return MEDIUM_LEVEL;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    public RequestItemsHolderCallback getHolderCallback() {
        return holderCallback;
    }

    @Override
    public void setHolderCallback(RequestItemsHolderCallback holderCallback) {
        this.holderCallback = holderCallback;
    }
}
