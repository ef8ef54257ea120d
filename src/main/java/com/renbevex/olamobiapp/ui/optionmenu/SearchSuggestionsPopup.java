/*
 * Holds the suggestion rows in items, the list the adapter was built with. addItem and cleanItems
 * change items and then notify the adapter so the list redraws. The popup sizes itself to its
 * list.
 */
package com.renbevex.olamobiapp.ui.optionmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renbevex.olamobiapp.ui.optionmenu.adapter.OptionMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of search suggestions. Picking a row closes the popup and hands the row to the
 * listener.
 */
public class SearchSuggestionsPopup extends PopupWindow {

    private final List<PopupItem> items = new ArrayList<PopupItem>();
    private final OptionMenuAdapter adapter;
    private OnPopupItemClickListener listener;

    public SearchSuggestionsPopup(Context context) {
        super(context);
        adapter = new OptionMenuAdapter(context, items);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the listener runs, so a listener that refills or
                // reopens it starts from a closed popup.
                dismiss();
                if (listener != null) {
                    // The click position is used as an index into items, where rows keep the order
                    // they were added in.
                    listener.onPopupItemClick(items.get(position));
                }
            }
        });
        setContentView(list);
        // WRAP_CONTENT in both directions fits the window to the list rather than to a fixed size.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    public void addItem(PopupItem item) {
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    public void cleanItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }
}
