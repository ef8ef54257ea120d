package com.renbevex.olamobiapp.ui.common.callbacks;

import com.renbevex.olamobiapp.model.items.Item;

/**
 * Asks for the video preview of a list row; a null item removes the preview.
 */
public class OnVideoItemListView {

    private Item item;

    public OnVideoItemListView(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
