/*
 * Binds the eight widgets of the edit-profile dialog to the fields of UserProfileDialogFragment,
 * and later clears them. inject finds each view by id under source through the ButterKnife Finder,
 * which fails when a required view is absent, then casts it to the field's type. reset sets each
 * of those fields back to null. The fragment injects after every inflation, so inject can run many
 * times on one target and each run overwrites the previous references.
 */
package com.renbevex.olamobiapp.ui.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renbevex.olamobi.R;

public class UserProfileDialogFragment$$ViewInjector <T extends UserProfileDialogFragment> implements ButterKnife.Injector<T> {

  /**
   * source is the root the fragment has just inflated into. Each lookup is required, so the
   * portrait and landscape layouts must both hold all eight ids or injection fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup; only the cast result is stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.imgProfile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.imgProfile, "field 'imgProfile'");

    view = finder.findRequiredView(source, R.id.txtEditProfileTitle, "field 'txtEditProfileTitle'");
    target.txtEditProfileTitle = finder.castView(view, R.id.txtEditProfileTitle, "field 'txtEditProfileTitle'");

    view = finder.findRequiredView(source, R.id.btnEditProfileCancel, "field 'btnEditProfileCancel'");
    target.btnEditProfileCancel = finder.castView(view, R.id.btnEditProfileCancel, "field 'btnEditProfileCancel'");

    view = finder.findRequiredView(source, R.id.btnEditProfileOk, "field 'btnEditProfileOk'");
    target.btnEditProfileOk = finder.castView(view, R.id.btnEditProfileOk, "field 'btnEditProfileOk'");

    view = finder.findRequiredView(source, R.id.btnEditProfileLogout, "field 'btnEditProfileLogout'");
    target.btnEditProfileLogout = finder.castView(view, R.id.btnEditProfileLogout, "field 'btnEditProfileLogout'");

    view = finder.findRequiredView(source, R.id.phoneLabelInfo, "field 'phoneLabelInfo'");
    target.phoneLabelInfo = finder.castView(view, R.id.phoneLabelInfo, "field 'phoneLabelInfo'");

    view = finder.findRequiredView(source, R.id.etEditProfileUser, "field 'etEditProfileUser'");
    target.etEditProfileUser = finder.castView(view, R.id.etEditProfileUser, "field 'etEditProfileUser'");

    view = finder.findRequiredView(source, R.id.etEditProfilePhone, "field 'etEditProfilePhone'");
    target.etEditProfilePhone = finder.castView(view, R.id.etEditProfilePhone, "field 'etEditProfilePhone'");
  }

  /**
   * Must null exactly the fields that inject sets; a field bound in inject but left out here would
   * keep holding its view.
   */
  @Override public void reset(T target) {
    target.imgProfile = null;
    target.txtEditProfileTitle = null;
    target.btnEditProfileCancel = null;
    target.btnEditProfileOk = null;
    target.btnEditProfileLogout = null;
    target.phoneLabelInfo = null;
    target.etEditProfileUser = null;
    target.etEditProfilePhone = null;
  }
}
