/*
 * Binds MainActivity's view fields to views from its inflated layout and clears them again. inject
 * looks up each id in source through the Finder, casts the view to the field's declared type and
 * stores it on the target; reset sets the same fifteen fields back to null. MainActivity calls
 * ButterKnife.inject right after setContentView, so every listed id must already exist in that
 * layout.
 */
package com.renbevex.olamobiapp.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevex.olamobi.R;

/**
 * Bound to MainActivity and its subclasses because it writes that class's package-private fields
 * directly.
 */
public class MainActivity$$ViewInjector<T extends com.renbevex.olamobiapp.ui.common.MainActivity> implements ButterKnife.Injector<T> {
    /**
     * For ButterKnife.inject(this) on an activity, source is the activity itself. The quoted
     * strings only name the field in the error raised when a view is missing or of the wrong type.
     * One local view is reused for every lookup.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so a layout without headerLayout stops
        // injection here rather than leaving a null field behind.
        view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
        target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
        target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
        view = finder.findRequiredView(source, R.id.imgHeaderSearchLayout, "field 'imgHeaderSearchLayout'");
        target.imgHeaderSearchLayout = finder.castView(view, R.id.imgHeaderSearchLayout, "field 'imgHeaderSearchLayout'");
        view = finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
        target.searchLayout = finder.castView(view, R.id.searchLayout, "field 'searchLayout'");
        view = finder.findRequiredView(source, R.id.lineHeaderSearch, "field 'lineHeaderSearch'");
        // lineHeaderSearch is declared as a plain View, so it is stored without going through
        // castView.
        target.lineHeaderSearch = view;
        view = finder.findRequiredView(source, R.id.textSearchView, "field 'textSearchView'");
        target.textSearchView = finder.castView(view, R.id.textSearchView, "field 'textSearchView'");
        view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.videoContainer, "field 'videoContainer'");
        target.videoContainer = finder.castView(view, R.id.videoContainer, "field 'videoContainer'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.headerShareLayout, "field 'headerShareLayout'");
        target.headerShareLayout = finder.castView(view, R.id.headerShareLayout, "field 'headerShareLayout'");
        view = finder.findRequiredView(source, R.id.drawerMenuIconLayout, "field 'drawerMenuIconLayout'");
        target.drawerMenuIconLayout = finder.castView(view, R.id.drawerMenuIconLayout, "field 'drawerMenuIconLayout'");
        view = finder.findRequiredView(source, R.id.likeViewLayout, "field 'likeViewLayout'");
        target.likeViewLayout = finder.castView(view, R.id.likeViewLayout, "field 'likeViewLayout'");
        view = finder.findRequiredView(source, R.id.likeView, "field 'likeView'");
        target.likeView = finder.castView(view, R.id.likeView, "field 'likeView'");
        view = finder.findRequiredView(source, R.id.titleFacebookLike, "field 'titleFacebookLike'");
        target.titleFacebookLike = finder.castView(view, R.id.titleFacebookLike, "field 'titleFacebookLike'");
        view = finder.findRequiredView(source, R.id.btnLikeFacebookLater, "field 'btnLikeFacebookLater'");
        target.btnLikeFacebookLater = finder.castView(view, R.id.btnLikeFacebookLater, "field 'btnLikeFacebookLater'");
    }

    /**
     * Drops the references to the layout's views. MainActivity's getLoading copes with a null
     * loadingView by looking the view up again.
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
