package com.renbevex.olamobiapp.ui.pagedetails.callbacks;

import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.RequestHolderCallback;

/**
 * Carries the newest comments of one item, with that item.
 */
public class SyncCommentsPerItem extends RequestHolderCallback {

    private static final long serialVersionUID = 5198271644380729163L;
    private Item item;

    public SyncCommentsPerItem(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
