package com.renbevex.olamobiapp.ui.tablet.callback;

import com.renbevex.olamobiapp.model.items.Items;

/**
 * Carries the items paged in the tablet's details pane, for the list beside it.
 */
public class NavigationPaginationCallback {

    private Items items;

    public NavigationPaginationCallback(Items items) {
        this.items = items;
    }

    public Items getItems() {
        return items;
    }
}
