/*
 * Binds ExtraPageFragment's title and description WebView fields to views in its inflated layout.
 * inject looks up each required view by id through the finder, then casts it to the field's type.
 */
package com.renbevex.olamobiapp.ui.extrapages;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevex.olamobi.R;

public class ExtraPageFragment$$ViewInjector<T extends com.renbevex.olamobiapp.ui.extrapages.ExtraPageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitleItemExtraPage, "field 'txtTitleItemExtraPage'");
    target.txtTitleItemExtraPage = finder.castView(view, R.id.txtTitleItemExtraPage, "field 'txtTitleItemExtraPage'");
    view = finder.findRequiredView(source, R.id.txtDescriptionItemExtraPage, "field 'txtDescriptionItemExtraPage'");
    target.txtDescriptionItemExtraPage = finder.castView(view, R.id.txtDescriptionItemExtraPage, "field 'txtDescriptionItemExtraPage'");
  }

  /**
   * Drops both view references so the fragment no longer holds them.
   */
  @Override public void reset(T target) {
    target.txtTitleItemExtraPage = null;
    target.txtDescriptionItemExtraPage = null;
  }
}
