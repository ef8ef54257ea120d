/*
 * Binds TabletFragmentContainer's four view fields to views found by id in source, and nulls them
 * again in reset. The two containers go through castView to match their ViewGroup fields; the
 * shadow and header are plain Views. findRequiredView fails with the given field description when
 * an id is absent from the layout.
 */
package com.renbevex.olamobiapp.ui.tablet;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renbevex.olamobi.R;

public class TabletFragmentContainer$$ViewInjector<T extends com.renbevex.olamobiapp.ui.tablet.TabletFragmentContainer> implements ButterKnife.Injector<T>{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabletLeftSideContainer, "field 'tabletLeftSideContainer'");
    target.tabletLeftSideContainer = finder.castView(view, R.id.tabletLeftSideContainer, "field 'tabletLeftSideContainer'");
    view = finder.findRequiredView(source, R.id.tabletRightSideContainer, "field 'tabletRightSideContainer'");
    target.tabletRightSideContainer = finder.castView(view, R.id.tabletRightSideContainer, "field 'tabletRightSideContainer'");
    view = finder.findRequiredView(source, R.id.tabletRightSideShadow, "field 'tabletRightSideShadow'");
    target.tabletRightSideShadow = view;
    view = finder.findRequiredView(source, R.id.headerTabletSolid, "field 'headerTabletSolid'");
    target.headerTabletSolid = view;
  }

  /**
   * After reset the container's view fields are null until inject runs again, so its bus handlers
   * that touch them would fail in between.
   */
  @Override public void reset(T target) {
    target.tabletLeftSideContainer = null;
    target.tabletRightSideContainer = null;
    target.tabletRightSideShadow = null;
    target.headerTabletSolid = null;
  }
}
