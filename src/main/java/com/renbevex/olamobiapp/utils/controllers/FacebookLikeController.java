/*
 * Holds the bar's layout between calls. init must run first: it stores the layout and points the
 * LikeView at the R.string.share_link value. showLike and hideLike only switch that stored layout
 * between VISIBLE and GONE.
 */
package com.renbevex.olamobiapp.utils.controllers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.widget.LikeView;
import com.renbevex.olamobi.R;

/**
 * The "like us on Facebook" bar of MainActivity: a LikeView for the app's page, shown when
 * FacebookLikeLauncher decides.
 */
public class FacebookLikeController {

    private static FacebookLikeController instance = new FacebookLikeController();

    private ViewGroup likeViewLayout;

    private FacebookLikeController() {
    }

    public static FacebookLikeController instance() {
        return instance;
    }

    public void init(Activity activity, ViewGroup likeViewLayout, LikeView likeView) {
        this.likeViewLayout = likeViewLayout;
        likeView.setObjectId(activity.getString(R.string.share_link));
    }

    public void showLike() {
        likeViewLayout.setVisibility(View.VISIBLE);
    }

    public void hideLike() {
        likeViewLayout.setVisibility(View.GONE);
    }
}
