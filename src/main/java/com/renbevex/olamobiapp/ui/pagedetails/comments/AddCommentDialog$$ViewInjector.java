package com.renbevex.olamobiapp.ui.pagedetails.comments;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevex.olamobi.R;

public class AddCommentDialog$$ViewInjector<T extends AddCommentDialog> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.addRating, "field 'rbAddRating'");
    target.rbAddRating = (RatingBar) finder.castView(view, R.id.addRating, "field 'rbAddRating'");
    view = (View) finder.findRequiredView(source, R.id.addTitleHint, "field 'addTitleHint'");
    target.addTitleHint = (TextView) finder.castView(view, R.id.addTitleHint, "field 'addTitleHint'");
    view = (View) finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = (EditText) finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = (View) finder.findRequiredView(source, R.id.addCommentHint, "field 'addCommentHint'");
    target.addCommentHint = (TextView) finder.castView(view, R.id.addCommentHint, "field 'addCommentHint'");
    view = (View) finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.etComment = (EditText) finder.castView(view, R.id.etComment, "field 'etComment'");
    view = (View) finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = (TextView) finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = (View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = (TextView) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = (View) finder.findRequiredView(source, R.id.dividerBtn, "field 'dividerBtn'");
    // dividerBtn is declared as a plain View, so no cast is needed.
    target.dividerBtn = view;
    view = (View) finder.findRequiredView(source, R.id.txtDialogTitle, "field 'txtDialogTitle'");
    target.txtDialogTitle = (TextView) finder.castView(view, R.id.txtDialogTitle, "field 'txtDialogTitle'");
  }

  @Override
  public void reset(T target) {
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
