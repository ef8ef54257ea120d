/*
 * Shows a menu item's icon from a drawable resource, else from a path parsed as a URI, and hides
 * the ImageView when it has neither.
 */
package com.renbevex.olamobiapp.ui.common.util;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renbevex.olamobiapp.ui.leftmenu.MenuItem;

public class PageIcon {

	public static void setPageIcon(MenuItem item, ImageView imageView) {

		imageView.setVisibility(View.VISIBLE);
		// A value of -1 is treated as no resource.
		if (item.getIconResource() != -1) {

			imageView.setImageResource(item.getIconResource());
		} else if (!TextUtils.isEmpty(item.getIconPath())) {
			imageView.setImageURI(Uri.parse(item.getIconPath()));

		} else {
			imageView.setVisibility(View.GONE);
		}
	}
}
