/*
 * A ViewPager adapter that shows one page per image URL taken from an item, loading each URL into
 * a drawee view through ImageLoader. Pages are inflated on demand in instantiateItem and added to
 * the pager. The inflated view itself is returned as the page key, which is what isViewFromObject
 * compares against. The click listener has to be set before pages are created, because a page only
 * gets a click handler if a listener exists when it is built.
 */
package com.renbevex.olamobiapp.ui.pagedetails.gallery;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.ui.common.util.images.ImageLoader;
import com.renbevex.olamobiapp.ui.common.util.images.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends PagerAdapter {

    /**
     * Holds one URL per page; getCount sizes the pager from it and instantiateItem indexes it by
     * pager position.
     */
    private List<String> thumbnailsUrl = new ArrayList<String>();

    private OnGalleryItemClickListener itemClickListener;
    private Item item;

    public GalleryAdapter(Item item) {
        this.item = item;
        this.thumbnailsUrl = item.getThumbnailsLinks();
        initSize();
    }

    /**
     * Takes the full-size thumbnail links, as the single-argument constructor does, but does not
     * call initSize.
     */
    public GalleryAdapter(Item item, int imageWidth, int imageHeight) {
        this.item = item;
        this.thumbnailsUrl = item.getThumbnailsLinks();
    }

    /**
     * The flag picks the small thumbnail links over the full-size ones for every page.
     */
    public GalleryAdapter(Item item, boolean isSmallImage) {
        this.item = item;
        if (isSmallImage) {
            this.thumbnailsUrl = item.getSmallThumbnailsLinks();
        } else {
            this.thumbnailsUrl = item.getThumbnailsLinks();
        }
        initSize();
    }

    private void initSize() {
        ImageUtil.getImageSize(400);
    }

    @Override
    public int getCount() {
        return thumbnailsUrl.size();
    }

    @Override
    public Object instantiateItem(final View collection, final int position) {
        LayoutInflater inflater = (LayoutInflater) collection.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.screen_shots_gallery, null);
        String url = thumbnailsUrl.get(position);
        SimpleDraweeView imageView = (SimpleDraweeView) container.findViewById(R.id.thumbnail);
        ImageLoader.instance().setImageWithFresco(url, imageView);
        // The click handler captures this position, so it keeps reporting the index the page was
        // created for.
        setListeners(position, container);
        ((ViewPager) collection).addView(container);
        return container;
    }

    /**
     * Only attaches a handler when a listener is already present; pages built before
     * setOnClickListener stay unclickable.
     */
    private void setListeners(final int position, View container) {
        if (itemClickListener != null) {
            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    itemClickListener.onGalleryItemClick(position);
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
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        // Returns no adapter state to save.
        return null;
    }

    /**
     * Must be called before the pager instantiates pages for them to report clicks.
     */
    public void setOnClickListener(OnGalleryItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
