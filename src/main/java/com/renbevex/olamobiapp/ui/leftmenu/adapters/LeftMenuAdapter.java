/*
 * Supplies the drawer's rows from the list LeftMenuController returns. That list is read once when
 * the adapter is built and again on modelChange. getView inflates left_menu_row only when it is
 * given no recycled row, keeps the icon and name views in a Holder tag, and then sets every
 * visible part of the row again from the MenuItem at that position.
 */
package com.renbevex.olamobiapp.ui.leftmenu.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.ui.common.util.PageIcon;
import com.renbevex.olamobiapp.ui.leftmenu.LeftMenuController;
import com.renbevex.olamobiapp.ui.leftmenu.MenuItem;

import java.util.List;

/**
 * Rows of the drawer menu, read from LeftMenuController: icon, name, the selected row
 * highlighted, sub levels indented.
 */
public class LeftMenuAdapter extends BaseAdapter {

    /**
     * The application context is used for both inflation and colour lookup, so the adapter keeps
     * no reference to an activity.
     */
    private final Context context = CommonApplicationController.instance().getApplicationContext();
    private final LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * Left padding, in pixels, for each row whose level is not 0, such as CATEGORY_LEVEL_1 and
     * EXTRA_PAGE_LEVEL rows.
     */
    private static final int SUB_LEVEL_INDENT = 48;
    private List<MenuItem> menuItems = LeftMenuController.getInstance().getMenuItems();

    public static class Holder {
        public ImageView imgMenuIcon;
        public TextView txtMenuName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.left_menu_row, parent, false);
            Holder viewHolder = new Holder();
            viewHolder.imgMenuIcon = (ImageView) rowView.findViewById(R.id.imgMenuIcon);
            viewHolder.txtMenuName = (TextView) rowView.findViewById(R.id.txtMenuName);
            rowView.setTag(viewHolder);
        }
        Holder holder = (Holder) rowView.getTag();
        MenuItem item = menuItems.get(position);

        PageIcon.setPageIcon(item, holder.imgMenuIcon);
        holder.txtMenuName.setText(item.getName());
        holder.txtMenuName.setTextColor(ContextCompat.getColor(context,
                item.isSelected() ? R.color.language_selected : R.color.language_unselected));
        // Padding is set on every bind, 0 included, because a recycled row may still carry the
        // indent of a sub-level item it showed before.
        rowView.setPadding(item.getLevel() == 0 ? 0 : SUB_LEVEL_INDENT, 0, 0, 0);
        return rowView;
    }

    /**
     * The menu may have been rebuilt as a new list, so it is read again.
     */
    public void modelChange() {
        menuItems = LeftMenuController.getInstance().getMenuItems();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id can point to a different item after the list is rebuilt.
        return position;
    }
}
