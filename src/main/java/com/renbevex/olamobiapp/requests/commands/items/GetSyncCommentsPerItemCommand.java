/*
 * Loads one page of an item's comments through AQuery rather than RequestController, then
 * announces the result on the event bus. The constructor clears the VolleySingleton cache, wraps
 * the item in a SyncCommentsPerItem callback and builds the URL. execute fires an asynchronous
 * request for the raw JSON string. When the request returns, the body is parsed with Gson into
 * Comments and stored on the callback, and the callback object itself is posted to BusProvider for
 * subscribers.
 */
package com.renbevex.olamobiapp.requests.commands.items;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.model.comments.Comments;
import com.renbevex.olamobiapp.model.common.RequestEntity;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.RequestHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.volley.VolleySingleton;
import com.renbevex.olamobiapp.ui.pagedetails.callbacks.SyncCommentsPerItem;

public class GetSyncCommentsPerItemCommand extends Command {

    private String url;
    private RequestHolderCallback callback;

    public GetSyncCommentsPerItemCommand(Item item, int page, int pageSize) {
        VolleySingleton.getInstance().clearCache();
        // The callback is created once per command, so running execute twice posts the same object
        // again.
        callback = new SyncCommentsPerItem(item);
        url = UrlBuilder.buildGetCommentsPerItemUrl(item.getId(), page, pageSize);
        VolleySingleton.getInstance().invalidateCache(url);
    }

    @Override
    public void execute() {
        makeRequest();
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }

    public void makeRequest() {
        AQuery aQuery = new AQuery(CommonApplicationController.instance().getApplicationContext());
        aQuery.ajax(url, String.class, new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                // A null body, as on a failed request, is posted without a response, so the
                // subscriber still ends its loading.
                if (json != null) {
                    Gson gson = new Gson();
                    // The body is parsed as Comments but held as a RequestEntity, the type that
                    // setResponseObject takes.
                    RequestEntity requestEntity = gson.fromJson(json, Comments.class);
                    GetSyncCommentsPerItemCommand.this.callback.setResponseObject(requestEntity);
                }
                BusProvider.getInstance().post(GetSyncCommentsPerItemCommand.this.callback);

            }
        });
    }
}
