/*
 * Binds the add-comment dialog's view fields from a root view and clears them again. inject looks
 * up each id with findRequiredView, which fails when the view is missing, and casts the view to
 * the field's declared type. reset nulls the same nine fields so the dialog drops its references
 * to the views. Each field in inject must exist in the dialog as a non-private field of a matching
 * type.
 */
package com.renbevex.olamobiapp.ui.pagedetails.comments;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevex.olamobi.R;

public class AddCommentDialog$$ViewInjector<T extends AddCommentDialog> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field, for the error raised when the view cannot be found.
    view = finder.findRequiredView(source, R.id.addRating, "field 'rbAddRating'");
    target.rbAddRating = finder.castView(view, R.id.addRating, "field 'rbAddRating'");
    view = finder.findRequiredView(source, R.id.addTitleHint, "field 'addTitleHint'");
    target.addTitleHint = finder.castView(view, R.id.addTitleHint, "field 'addTitleHint'");
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.addCommentHint, "field 'addCommentHint'");
    target.addCommentHint = finder.castView(view, R.id.addCommentHint, "field 'addCommentHint'");
    view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.etComment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.dividerBtn, "field 'dividerBtn'");
    // dividerBtn is declared as a plain View, so it is assigned without a cast.
    target.dividerBtn = view;
    view = finder.findRequiredView(source, R.id.txtDialogTitle, "field 'txtDialogTitle'");
    target.txtDialogTitle = finder.castView(view, R.id.txtDialogTitle, "field 'txtDialogTitle'");
  }

  @Override
  public void reset(T target) {
    // Any code that reads these fields after reset sees null.
    target.rbAddRating = null;
    target.addTitleHint = null;
    target.etTitle = null;
    target.addCommentHint = null;
    target.etComment = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.dividerBtn = null;
    target.txtDialogTitle = null;
  }
}
