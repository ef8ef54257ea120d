/*
 * Binds the app-rater dialog's title and two buttons to its package-private fields by id, and
 * clears them again on reset. Each view is looked up in source with findRequiredView, which throws
 * when the id is missing, and castView then converts it to the field's TextView type. The
 * description strings appear only in those error messages.
 */
package com.renbevex.olamobiapp.ui.common.util;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevex.olamobi.R;

public class AppRaterDialogFragment$$ViewInjector<T extends AppRaterDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtAppRaterTitle, "field 'txtAppRaterTitle'");
    target.txtAppRaterTitle = finder.castView(view, R.id.txtAppRaterTitle, "field 'txtAppRaterTitle'");
    view = finder.findRequiredView(source, R.id.btnAppRaterLater, "field 'btnAppRaterLater'");
    target.btnAppRaterLater = finder.castView(view, R.id.btnAppRaterLater, "field 'btnAppRaterLater'");
    view = finder.findRequiredView(source, R.id.btnAppRaterOk, "field 'btnAppRaterOk'");
    target.btnAppRaterOk = finder.castView(view, R.id.btnAppRaterOk, "field 'btnAppRaterOk'");
  }

  @Override public void reset(T target) {
    target.txtAppRaterTitle = null;
    target.btnAppRaterLater = null;
    target.btnAppRaterOk = null;
  }
}
