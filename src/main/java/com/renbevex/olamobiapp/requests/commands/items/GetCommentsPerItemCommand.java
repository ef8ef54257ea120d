/*
 * Loads one page of comments for an item as Comments, at high level. The cache calls run in the
 * constructor rather than in execute, so merely creating the command touches the shared
 * VolleySingleton even if it never runs.
 */
package com.renbevex.olamobiapp.requests.commands.items;

import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.comments.Comments;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.volley.VolleySingleton;

public class GetCommentsPerItemCommand extends Command {

    private String url;

    public GetCommentsPerItemCommand(Item item, int page, int pageSize) {
        // The URL must be built between these two calls, because invalidateCache is given that
        // URL.
        VolleySingleton.getInstance().clearCache();
        url = UrlBuilder.buildGetCommentsPerItemUrl(item.getId(), page, pageSize);
        VolleySingleton.getInstance().invalidateCache(url);
    }

    @Override
    public void execute() {
        new RequestController<Comments>().makeGetRequest(Comments.class, url, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
