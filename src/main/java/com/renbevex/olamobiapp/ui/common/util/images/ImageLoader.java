/*
 * Singleton that parses a URL string into a Uri and passes it to a Fresco SimpleDraweeView, which
 * loads and displays the image.
 */
package com.renbevex.olamobiapp.ui.common.util.images;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader {

    private static ImageLoader instance = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader instance() {
        return instance;
    }


    public void setImageWithFresco(String url, SimpleDraweeView draweeView) {
        Uri uri = Uri.parse(url);
        draweeView.setImageURI(uri);
    }
}
