package com.renbevex.olamobiapp.ui.categories.bycriteria.adapters;

import android.app.Activity;

import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.ui.common.adapters.GenericItemsAdapter;

import java.util.List;

/**
 * Rows of a category's items list, with the video preview like the home lists.
 */
public class ItemsByCategoryAdapter extends GenericItemsAdapter {

    public ItemsByCategoryAdapter(Activity activity, int layoutId, List<Item> items) {
        super(activity, layoutId, items, true);
    }
}
