/*
 * Binds ExtraPagesFragment's list field to a required view from its layout, found and cast by the
 * finder; reset sets the field back to null.
 */
package com.renbevex.olamobiapp.ui.extrapages;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevex.olamobi.R;

public class ExtraPagesFragment$$ViewInjector<T extends com.renbevex.olamobiapp.ui.extrapages.ExtraPagesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitleItemExtraPage, "field 'listExtraPages'");
    target.listExtraPages = finder.castView(view, R.id.txtTitleItemExtraPage, "field 'listExtraPages'");
  }

  @Override public void reset(T target) {
    target.listExtraPages = null;
  }
}
