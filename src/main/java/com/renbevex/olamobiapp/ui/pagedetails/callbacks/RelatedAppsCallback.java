package com.renbevex.olamobiapp.ui.pagedetails.callbacks;

import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;

/**
 * Carries the items related to one item, with that item's id.
 */
public class RelatedAppsCallback extends RequestItemsHolderCallback {

    private static final long serialVersionUID = -2671093847105361904L;
    private int itemId;

    public RelatedAppsCallback(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
