/*
 * Computes image sizes in pixels from a height, keeping either the screen's aspect ratio or a
 * thumbnail's.
 */
package com.renbevex.olamobiapp.ui.common.util.images;

import android.util.TypedValue;

import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.model.items.Thumbnail;
import com.renbevex.olamobiapp.utils.PhoneUtils;

public class ImageUtil {

    /**
     * Converts maxHeight from dp to pixels, then scales the width by the screen's width over
     * height. For example, 200 dp at density 2 gives 400 px, and a 1080 by 1920 screen gives a
     * width of 225.
     */
    public static ImageSize getImageSize(int maxHeight) {
        int imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeight,
                CommonApplicationController.instance().getResources().getDisplayMetrics());
        int imageWidth = (int) (imageHeight * getScreenProportion());
        return new ImageSize(imageWidth, imageHeight);
    }

    private static float getScreenProportion() {
        float width = PhoneUtils.getScreenWidth();
        float height = PhoneUtils.getScreenHeight();
        return width / height;
    }

    /**
     * Uses PhoneUtils.getScreenHeightDp as the height and keeps the thumbnail's ratio; the float
     * cast avoids integer division. A 1280 by 720 thumbnail with height 640 gives width 1137.
     */
    public static ImageSize getImageSize(Thumbnail landscapeCover) {
        int imageHeight = (int) PhoneUtils.getScreenHeightDp();
        int imageWidth = (int) (imageHeight * (
                (float) landscapeCover.getWidth() / landscapeCover.getHeight()));
        return new ImageSize(imageWidth, imageHeight);
    }
}
