package com.renbevex.olamobiapp.ui.tablet.callback;

import com.renbevex.olamobiapp.model.items.Items;

/**
 * Carries the items paged in a list, for the details pane of a tablet.
 */
public class ListPaginationCallback {

    private Items items;

    public ListPaginationCallback(Items items) {
        this.items = items;
    }

    public Items getItems() {
        return items;
    }
}
