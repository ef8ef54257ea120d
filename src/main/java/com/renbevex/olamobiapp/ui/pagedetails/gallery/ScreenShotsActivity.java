/*
 * Screen hosting the screenshot gallery: it reads an item and a start position from its launching
 * intent and, only on a fresh start, puts a gallery fragment configured with them into the
 * container. It also shows and hides a loading overlay for base-class callers, looking the overlay
 * up again if it is not yet known.
 */
package com.renbevex.olamobiapp.ui.pagedetails.gallery;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.ui.common.BaseActivity;
import com.renbevex.olamobiapp.ui.leftmenu.LeftMenuController;

public class ScreenShotsActivity extends BaseActivity {

    /**
     * Keys under which a launching intent passes the serialized item and the index of the page to
     * open first.
     */
    public static String ITEM_BUNDLE_KEY = "item_key";
    public static String SELECTED_POSITION_BUNDLE_KEY = "selected_position_key";

    private Item item;
    private int selectedPosition;
    private FrameLayout loadingView;
    private ScreenShotsGalleryFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_activity_layout);
        initViews();
        initModel(getIntent().getExtras());
        setBaseFragment(savedInstanceState);
    }

    private void initModel(Bundle extras) {
        if (extras != null) {
            item = (Item) extras.getSerializable(ITEM_BUNDLE_KEY);
            // A missing position defaults to page 0; with no extras at all, item stays null and
            // the position stays 0.
            selectedPosition = extras.getInt(SELECTED_POSITION_BUNDLE_KEY, 0);
        }
    }

    private void setBaseFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the earlier fragment, which carries its own
        // saved item and page; building a new one here would replace it and lose that state.
        if (savedInstanceState == null) {

            ScreenShotsGalleryFragment fragment = new ScreenShotsGalleryFragment();
            // Position and item are set before the commit so they are in place when the fragment's
            // onCreateView runs.
            fragment.setCurrentItemPosition(selectedPosition);
            fragment.setItem(item);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            LeftMenuController.getInstance().selectHomeMenu();
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }

    }

    private void initViews() {
        loadingView = (FrameLayout) findViewById(R.id.loadingView);
    }


    @Override
    public void hideLoading() {
        getLoading().setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        getLoading().setVisibility(View.VISIBLE);
    }

    /**
     * Falls back to a fresh lookup when initViews has not stored the view.
     */
    private FrameLayout getLoading() {
        if (loadingView == null) {
            loadingView = (FrameLayout) findViewById(R.id.loadingView);
        }
        return loadingView;
    }


}
