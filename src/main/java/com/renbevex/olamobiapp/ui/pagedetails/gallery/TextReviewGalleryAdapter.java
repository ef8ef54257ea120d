/*
 * A ViewPager adapter that renders each of an item's thumbnails as a small HTML page in a WebView,
 * on the item's background color, with the image laid out according to its orientation. Pages are
 * built on demand in instantiateItem. A touch listener on each WebView measures how long a press
 * lasts and how far it moves, and reports only short, still presses to the click listener. That
 * listener must be set before pages are created.
 */
package com.renbevex.olamobiapp.ui.pagedetails.gallery;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.model.items.Thumbnail;
import com.renbevex.olamobiapp.ui.common.util.ColorUtils;
import com.renbevex.olamobiapp.ui.common.util.images.ImageSize;
import com.renbevex.olamobiapp.ui.common.util.images.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TextReviewGalleryAdapter extends PagerAdapter {

    /**
     * One entry per page; each Thumbnail supplies the URL plus the width and height used to choose
     * the layout.
     */
    private List<Thumbnail> thumbnails = new ArrayList<>();

    private int imageWidth = 0;
    private int imageHeight = 0;
    private OnGalleryItemClickListener itemClickListener;
    private Item item;

    public TextReviewGalleryAdapter(Item item) {
        this.item = item;
        this.thumbnails = item.getThumbnails();
        initSize();
    }

    /**
     * Takes the size from the caller and skips initSize.
     */
    public TextReviewGalleryAdapter(Item item, int imageWidth, int imageHeight) {
        this.item = item;
        this.thumbnails = item.getThumbnails();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * Reads the thumbnail list from the item again and stores the height and width of the size the
     * helper returns for 400.
     */
    private void initSize() {
        ImageSize imageSize = ImageUtil.getImageSize(400);
        thumbnails = item.getThumbnails();
        imageHeight =  imageSize.getHeight();
        imageWidth = imageSize.getWidth();
    }

    @Override
    public int getCount() {
        return thumbnails.size();
    }

    @Override
    public Object instantiateItem(final View collection, final int position) {
        LayoutInflater inflater = (LayoutInflater) collection.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.screen_shots_text_review_gallery, null);
        Thumbnail thumbnail = thumbnails.get(position);
        // A null URL skips encoding and turns into the text null when concatenated into the src
        // attribute.
        String url = thumbnail.getUrl();
        // the url goes into an HTML attribute of a page with JavaScript enabled
        if (url != null) {
            // htmlEncode escapes quotes, ampersands and angle brackets, so for example a&b becomes
            // a&amp;b and a quote cannot end the single-quoted attribute early.
            url = TextUtils.htmlEncode(url);
        }
        WebView webView = (WebView) container.findViewById(R.id.thumbnail);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        final String mimeType = "text/html";
        final String encoding = "utf-8";
        String html = "<html><head></head><body cellspacing=\"0\" cellpadding=\"0\"  bgcolor='"
                + ColorUtils.getBgColorCode(item.getBgColor()) + "' style='margin:0'>";
        // Landscape images, such as 800 by 400, fill the width and are placed absolutely at 25%
        // from the top; all others, including square ones such as 400 by 400, fill the height and
        // are centered horizontally by auto margins.
        if (thumbnail.getWidth() > thumbnail.getHeight()) {
            html += "<div width='100%' height='100%'  style='margin:0; vertical-align:middle;'><img src='" + url
                    + "' align='middle' width='100%'  style='margin:0 auto; display:block; max-width:100%; vertical-align:middle; position:absolute; top:25%;'>";
        } else {
            html += "<div width='100%' height='100%'  style='margin:0; vertical-align:middle;'><img src='" + url
                    + "' align='middle' height='100%'  style='margin:0 auto;display:block;'>";
        }
        html += "</div></body></html>";
        // Loads the markup as UTF-8 HTML with empty base and history URLs.
        webView.loadDataWithBaseURL("", html, mimeType, encoding, "");

        // The listener goes on the WebView rather than the inflated container, since the WebView
        // is the view that receives these touches.
        setListeners(position, webView);
        ((ViewPager) collection).addView(container);
        return container;
    }

    /**
     * Only attaches a listener when one is set; pages built earlier report no taps.
     */
    private void setListeners(final int position, View view) {
        if (itemClickListener != null) {
            view.setOnTouchListener(new View.OnTouchListener() {
                // A press counts as a tap when it lasts under 400 ms and moves under 5 pixels on
                // each axis: down at (100, 200) and up at (103, 198) after 250 ms gives dx 3 and
                // dy -2, so it reports; a 6-pixel drag or a 500 ms hold does not.
                private final int MAX_CLICK_DURATION = 400;
                private final int MAX_CLICK_DISTANCE = 5;
                private long startClickTime;
                private float x1, x2;
                private float y1, y2;
                private float dx, dy;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // Start time and position live in fields of this anonymous listener,
                            // so each page tracks its own press.
                            startClickTime = System.currentTimeMillis();
                            x1 = event.getX();
                            y1 = event.getY();
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            long clickDuration = System.currentTimeMillis() - startClickTime;
                            x2 = event.getX();
                            y2 = event.getY();
                            dx = x2 - x1;
                            dy = y2 - y1;
                            if (clickDuration < MAX_CLICK_DURATION && (Math.abs(dx) < MAX_CLICK_DISTANCE)
                                    && (Math.abs(dy) < MAX_CLICK_DISTANCE)) {
                                itemClickListener.onGalleryItemClick(position);
                            }
                            break;
                        }
                    }

                    // Returning false leaves every event unconsumed, so the WebView and the pager
                    // still handle scrolling and swiping.
                    return false;
                }
            });
        }
    }

    /**
     * Removes the same view that instantiateItem added and returned.
     */
    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the inflated page view as its key.
        return view == object;
    }

    /**
     * Returns no adapter state to save.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Must be called before pages are instantiated, since each page decides at creation whether to
     * watch touches.
     */
    public void setOnClickListener(OnGalleryItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
