/*
 * Shows each language as one text row and colours it by whether that language is marked selected.
 * getView recycles rows through Holder: a new row is inflated once and its TextView is stored in
 * the row's tag, and a recycled row reads the view back from that tag. The list passed to the
 * constructor is held as is, not copied, and backs getCount, getItem and getView. The context used
 * for inflation and colour lookup is the application context from CommonApplicationController.
 */
package com.renbevex.olamobiapp.ui.language.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.model.languages.Language;

import java.util.List;

public class LanguagesAdapter extends BaseAdapter {

    private List<Language> languages;
    private final Context context;
    private LayoutInflater inflater;

    /**
     * Inflater and context come from the application-wide controller, so the adapter needs no
     * Activity; CommonApplicationController.instance() must already be set up when it is built.
     */
    public LanguagesAdapter(List<Language> languages) {
        context = CommonApplicationController.instance().getApplicationContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.languages = languages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder viewHolder;
        View rowView = convertView;

        // A null convertView means no row is available to recycle, so a row is inflated and its
        // Holder is attached as the tag. Later calls read the TextView from the tag instead of
        // searching the layout again.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.languages_list_row, parent, false);

            viewHolder = new Holder();
            viewHolder.txtNameLanguage = (TextView) rowView.findViewById(R.id.txtNameLanguage);
            rowView.setTag(viewHolder);

        } else {
            viewHolder = (Holder) rowView.getTag();
        }
        Language language = languages.get(position);
        viewHolder.txtNameLanguage.setText(language.getName());
        // Rows are reused, so a row that last showed a selected language still carries the
        // selected colour. Resetting to the unselected colour first, then applying the selected
        // colour only when flagged, keeps every row right.
        unSelectLanguage(viewHolder.txtNameLanguage);
        if (language.isSelected()) {
            selectLanguage(viewHolder.txtNameLanguage);
        }

        return rowView;
    }

    private void selectLanguage(TextView view) {
        int selectedColor = ContextCompat.getColor(context, R.color.language_selected);
        view.setTextColor(selectedColor);
    }

    private void unSelectLanguage(TextView view) {
        int unSelectedColor = ContextCompat.getColor(context, R.color.language_unselected);
        view.setTextColor(unSelectedColor);
    }

    @Override
    public int getCount() {

        return languages.size();
    }

    @Override
    public Object getItem(int position) {

        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class Holder {

        public TextView txtNameLanguage;
    }
}
