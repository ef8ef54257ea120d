/*
 * Lets a paging caller swap the result callback and the page on an items command before re-running
 * it.
 */
package com.renbevex.olamobiapp.requests.commands;

import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;

public interface GetItemsCommand {

    void setHolderCallback(RequestItemsHolderCallback holderCallback);

    void setPage(int page);
}
