package com.renbevex.olamobiapp.ui.common;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.widget.LikeView;
import com.renbevex.olamobi.R;

/**
 * Binds MainActivity's injected view fields to views in the inflated layout. It is invoked through
 * ButterKnife.inject(this) in onCreate, after setContentView.
 */
public class MainActivity$$ViewInjector<T extends com.renbevex.olamobiapp.ui.common.MainActivity> implements ButterKnife.Injector<T> {
    /**
     * Each required lookup fails with an error naming the field when the id is missing from the
     * layout. castView fails the same way when the view's type does not match the field's type.
     * The fields are package-private so they can be assigned from here.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
        target.headerLayout = (ViewGroup) finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
        view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
        target.drawer = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawer'");
        view = (View) finder.findRequiredView(source, R.id.imgHeaderSearchLayout, "field 'imgHeaderSearchLayout'");
        target.imgHeaderSearchLayout = (ViewGroup) finder.castView(view, R.id.imgHeaderSearchLayout, "field 'imgHeaderSearchLayout'");
        view = (View) finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
        target.searchLayout = (ViewGroup) finder.castView(view, R.id.searchLayout, "field 'searchLayout'");
        view = (View) finder.findRequiredView(source, R.id.lineHeaderSearch, "field 'lineHeaderSearch'");
        // No cast is needed here because lineHeaderSearch is declared as a plain View.
        target.lineHeaderSearch = view;
        view = (View) finder.findRequiredView(source, R.id.textSearchView, "field 'textSearchView'");
        target.textSearchView = (TextView) finder.castView(view, R.id.textSearchView, "field 'textSearchView'");
        view = (View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = (FrameLayout) finder.castView(view, R.id.loadingView, "field 'loadingView'");
        view = (View) finder.findRequiredView(source, R.id.videoContainer, "field 'videoContainer'");
        target.videoContainer = (ViewGroup) finder.castView(view, R.id.videoContainer, "field 'videoContainer'");
        view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (ViewGroup) finder.castView(view, R.id.container, "field 'container'");
        view = (View) finder.findRequiredView(source, R.id.headerShareLayout, "field 'headerShareLayout'");
        target.headerShareLayout = (LinearLayout) finder.castView(view, R.id.headerShareLayout, "field 'headerShareLayout'");
        view = (View) finder.findRequiredView(source, R.id.drawerMenuIconLayout, "field 'drawerMenuIconLayout'");
        target.drawerMenuIconLayout = (LinearLayout) finder.castView(view, R.id.drawerMenuIconLayout, "field 'drawerMenuIconLayout'");
        view = (View) finder.findRequiredView(source, R.id.likeViewLayout, "field 'likeViewLayout'");
        target.likeViewLayout = (ViewGroup) finder.castView(view, R.id.likeViewLayout, "field 'likeViewLayout'");
        view = (View) finder.findRequiredView(source, R.id.likeView, "field 'likeView'");
        target.likeView = (LikeView) finder.castView(view, R.id.likeView, "field 'likeView'");
        view = (View) finder.findRequiredView(source, R.id.titleFacebookLike, "field 'titleFacebookLike'");
        target.titleFacebookLike = (TextView) finder.castView(view, R.id.titleFacebookLike, "field 'titleFacebookLike'");
        view = (View) finder.findRequiredView(source, R.id.btnLikeFacebookLater, "field 'btnLikeFacebookLater'");
        target.btnLikeFacebookLater = (TextView) finder.castView(view, R.id.btnLikeFacebookLater, "field 'btnLikeFacebookLater'");
    }

    /**
     * Clears every bound field. After this, MainActivity.getLoading looks loadingView up again
     * instead of using the null field.
     */
    @Override public void reset(T target) {
        target.headerLayout = null;
        target.drawer = null;
        target.imgHeaderSearchLayout = null;
        target.searchLayout = null;
        target.lineHeaderSearch = null;
        target.textSearchView = null;
        target.loadingView = null;
        target.videoContainer = null;
        target.container = null;
        target.headerShareLayout = null;
        target.drawerMenuIconLayout = null;
        target.likeViewLayout = null;
        target.likeView = null;
        target.titleFacebookLike = null;
        target.btnLikeFacebookLater = null;
    }
}
