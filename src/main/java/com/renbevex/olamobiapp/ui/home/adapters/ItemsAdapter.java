package com.renbevex.olamobiapp.ui.home.adapters;

import android.app.Activity;

import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.ui.common.adapters.GenericItemsAdapter;

import java.util.List;

/**
 * The Class ItemsAdapter
 */
public class ItemsAdapter extends GenericItemsAdapter {

    /**
     * Instantiates a new items adapter.
     *
     * @param context		the context
     * @param resourceId	the resource id
     * @param items			the items
     */
    public ItemsAdapter(Activity context, int resourceId, List<Item> items) {
        // The fourth argument is always true for this adapter; GenericItemsAdapter decides what it
        // controls.
        super(context, resourceId, items, true);
    }
}
