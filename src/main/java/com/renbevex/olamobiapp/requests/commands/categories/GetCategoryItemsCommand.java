/*
 * Fetches one page of a category's items for a user. Unlike the commands that build their URL in
 * the constructor, this one keeps its inputs and builds the URL on every execute. As a result,
 * setPage and setHolderCallback calls made after construction, as a paging caller makes them
 * through GetItemsCommand, take effect on the next request. The callback's syncTime is also read
 * at that moment.
 */
package com.renbevex.olamobiapp.requests.commands.categories;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.categories.Category;
import com.renbevex.olamobiapp.model.items.Items;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.commands.GetItemsCommand;

/**
 * This class is responsible with getting all the items associated with a category from the remote api.
 */
public class GetCategoryItemsCommand extends Command implements GetItemsCommand {

    private int page;
    private int pageSize;
    private Category category;
    private String userId;
    private RequestItemsHolderCallback holderCallback;

    /**
     * holderCallback and category must be non-null before execute runs, because execute reads
     * holderCallback.syncTime and calls category.getId().
     */
    public GetCategoryItemsCommand(String userId, Category category, int page, int pageSize,
                                    RequestItemsHolderCallback holderCallback) {
        this.userId = userId;
        this.category = category;
        this.page = page;
        this.pageSize = pageSize;
        this.holderCallback = holderCallback;
    }

    @Override
    public void execute() {
        new RequestController<Items>().
                makeGetRequest(Items.class,
                        UrlBuilder.buildGetItemsByCategoriesUrl(userId, category.getId(), page, pageSize, holderCallback.syncTime),
                        holderCallback, getRequestLevel());
    }

    /**
     * Medium level, below the high level used by the home-items command.
     */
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
