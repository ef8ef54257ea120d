/*
 * Fragment that shows an item's images in a swipeable pager, opening at a chosen page and tracking
 * the current page as the user swipes. On a first start the host sets the item and start position
 * before the view is created; after recreation both come from saved state instead. onPageSelected
 * keeps currentItem in step with the pager, onSaveInstanceState writes it out, and an image-load
 * event hides the loading overlay.
 */
package com.renbevex.olamobiapp.ui.pagedetails.gallery;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.ui.common.callbacks.OnImageLoadCompletedCallBack;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.squareup.otto.Subscribe;

public class ScreenShotsGalleryFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private static final String ITEM_KEY = "items";
    private static final String CURRENT_ITEM = "currentItem";

    private ViewPager myPager;

    private int currentItem = 0;
    private Item item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.gallery_fragment, container, false);
        // Must run before the adapter is built, since the adapter reads the item in its
        // constructor.
        doSavedInstanceState(savedInstanceState);

        GalleryAdapter adapter = new GalleryAdapter(item);
        myPager = (ViewPager) myView.findViewById(R.id.pager);
        myPager.setAdapter(adapter);
        myPager.setCurrentItem(currentItem);
        myPager.setOnPageChangeListener(this);
        // Repeats the jump without animation from a task posted to this thread's looper, so it
        // runs after onCreateView has returned.
        setCurrentItemPosition();
        return myView;
    }

    private void doSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getInt yields 0 when the key is absent.
            currentItem = savedInstanceState.getInt(CURRENT_ITEM);
            item = (Item) savedInstanceState.getSerializable(ITEM_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_ITEM, currentItem);
        outState.putSerializable(ITEM_KEY, item);
    }

    private void setCurrentItemPosition() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                myPager.setCurrentItem(currentItem, false);
            }
        });
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItemPosition(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept current so onSaveInstanceState and getCurrentItem report the page actually shown.
        currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Otto calls this when an OnImageLoadCompletedCallBack is posted on a bus this fragment is
     * registered with; the event's contents are not read.
     */
    @Subscribe
    public void onImageLoadCompleted(final OnImageLoadCompletedCallBack callBack) {
        hideLoading();
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
