package com.renbevex.olamobiapp.ui.common.callbacks;

import com.renbevex.olamobiapp.model.items.Items;

/**
 * Carries the items of the home tab selected on a tablet, for its right pane.
 */
public class TabletFiltersManagerCallback {

    private Items items;

    public TabletFiltersManagerCallback(Items items) {
        this.items = items;
    }

    public Items getItems() {
        return items;
    }
}
