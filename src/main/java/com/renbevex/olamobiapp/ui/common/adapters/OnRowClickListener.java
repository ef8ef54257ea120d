/*
 * Callback for a row tap, given the row position, a null view and -1 as the id.
 */
package com.renbevex.olamobiapp.ui.common.adapters;

import android.view.View;
import android.widget.AdapterView;

public interface OnRowClickListener {
	
	void onAdapterRowClick(AdapterView<?> parent, View v, int position, int itemId);
}
