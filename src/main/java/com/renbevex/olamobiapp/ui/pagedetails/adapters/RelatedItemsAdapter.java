/*
 * Reuses GenericItemsAdapter for related items, passing true as its fourth constructor argument
 * and leaving the first-row customisation hook empty.
 */
package com.renbevex.olamobiapp.ui.pagedetails.adapters;

import android.app.Activity;
import android.view.View;

import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.ui.common.adapters.GenericItemsAdapter;

import java.util.List;

public class RelatedItemsAdapter extends GenericItemsAdapter {

  public RelatedItemsAdapter(Activity activity, int layoutId, List<Item> items) {
    super(activity, layoutId, items, true);
  }

  /**
   * Related items need no customisation of the first row.
   */
  @Override
  protected void setCustomiseFirstItemRow(final int position, View convertView, final Holder holder) {
  }
}
