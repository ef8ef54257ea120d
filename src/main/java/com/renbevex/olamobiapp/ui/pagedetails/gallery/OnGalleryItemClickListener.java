/*
 * Callback through which gallery adapters report the tapped page's position.
 */
package com.renbevex.olamobiapp.ui.pagedetails.gallery;

public interface OnGalleryItemClickListener {

    void onGalleryItemClick(int position);
}
