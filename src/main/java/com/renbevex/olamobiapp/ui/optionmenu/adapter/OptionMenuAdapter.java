/*
 * Adapts a list of PopupItem entries into rows of an option menu list, inflating each row from the
 * options_menu_row layout and caching its two TextViews in a Holder stored as the row's tag. Each
 * bind shows the title only when the item's text is non-empty and the icon only when its icon id
 * is nonzero, and hides each one otherwise.
 */
package com.renbevex.olamobiapp.ui.optionmenu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.optionmenu.PopupItem;

import java.util.List;

public class OptionMenuAdapter extends BaseAdapter {
  
  /**
   * Caches the row's two views so that a recycled row can skip findViewById. The icon is also a
   * TextView, so its icon id is applied as text.
   */
  static public class Holder {
    public TextView txtOptionMenuTitle;
    public TextView imgOptionMenuIcon;
  }
  
  /**
   * Assigned by reference in the constructor, so later changes to the caller's list show up in the
   * next getCount and getView.
   */
  protected List<PopupItem> items;
  private final LayoutInflater inflater;

  public OptionMenuAdapter(Context context, List<PopupItem> popupItems) {
    items = popupItems;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public boolean areAllItemsEnabled() {
    // Returning false makes the list query isEnabled for each position, and BaseAdapter's default
    // isEnabled returns true for every row.
    return false;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;

    Holder holder = null;
    if (view == null) {
      view = inflater.inflate(R.layout.options_menu_row, parent, false);
      holder = new Holder();
      holder.imgOptionMenuIcon = (TextView) view.findViewById(R.id.imgOptionMenuIcon);
      holder.txtOptionMenuTitle = (TextView) view.findViewById(R.id.txtOptionMenuTitle);
      view.setTag(holder);

    } else {
      holder = (Holder) view.getTag();
    }

    PopupItem item = items.get(position);
    if (!TextUtils.isEmpty(item.getText())) {
      holder.txtOptionMenuTitle.setText(item.getText());
      holder.txtOptionMenuTitle.setVisibility(View.VISIBLE);
    } else
      holder.txtOptionMenuTitle.setVisibility(View.GONE);

    // An icon id of 0 means no icon. A nonzero id goes to setText(int), which treats it as a
    // string resource id.
    if (item.getIconId() != 0 ) {
      holder.imgOptionMenuIcon.setText(item.getIconId());
      holder.imgOptionMenuIcon.setVisibility(View.VISIBLE);
    } else
      holder.imgOptionMenuIcon.setVisibility(View.GONE);
    
    return view;
  }

}
