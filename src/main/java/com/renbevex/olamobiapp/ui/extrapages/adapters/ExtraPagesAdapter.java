/*
 * Backs a list widget with ExtraPage objects, one row per page showing its title. Rows are
 * inflated once from a layout and then reused, with a Holder tag caching the title view so
 * recycled rows skip the lookup. Callers hand over a new list through modelChange, which swaps the
 * reference and asks the list to redraw.
 */
package com.renbevex.olamobiapp.ui.extrapages.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.model.extraPages.ExtraPage;

import java.util.ArrayList;
import java.util.List;

public class ExtraPagesAdapter extends BaseAdapter {

    protected List<ExtraPage> extraPages = new ArrayList<ExtraPage>();
    /**
     * Context and inflater come from the application singleton when the adapter is built, so
     * callers pass no context.
     */
    private final Context context = CommonApplicationController.instance().getApplicationContext();
    private LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    protected ExtraPage extraPage;

    public static class Holder {
        public TextView txtTitleExtraPage;
    }

    public ExtraPagesAdapter() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        // Only a new row is inflated and tagged; a recycled convertView already carries the Holder
        // that the cast below depends on.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.extrapages_list_row, parent, false);
            Holder viewHolder = new Holder();
            
            viewHolder.txtTitleExtraPage = (TextView) rowView.findViewById(R.id.txtTitleExtraPage);
            
            rowView.setTag(viewHolder);
        }
        Holder holder = (Holder) rowView.getTag();
                
        // The field is overwritten on every call, so it holds only the row bound last.
        extraPage = extraPages.get(position);
                
        holder.txtTitleExtraPage.setText(extraPage.getTitle());
                
        return rowView;
    }

    public void modelChange(List<ExtraPage> extraPages) {
        // The caller's list is kept by reference, and counts and items are read from it from then
        // on.
        this.extraPages = extraPages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return extraPages.size();
    }

    @Override
    public Object getItem(int position) {
        return extraPages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
}
