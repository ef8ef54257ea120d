/*
 * Binds the seven drawer views of NavigationDrawerFragment from a layout source by resource id and
 * clears them again. inject looks up each id in source, casts the view to the field's type and
 * assigns it to the target. reset sets the same seven fields to null. The string passed with each
 * lookup names the field that ButterKnife reports when the view is missing or of the wrong type.
 */
package com.renbevex.olamobiapp.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevex.olamobi.R;

public class NavigationDrawerFragment$$ViewInjector<T extends com.renbevex.olamobiapp.ui.leftmenu.NavigationDrawerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null. A layout without this id makes injection fail at
    // once, naming the field, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.drawer, "field 'navList'");
    target.navList = finder.castView(view, R.id.drawer, "field 'navList'");
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.loginLayout, "field 'loginLayout'");
    view = finder.findRequiredView(source, R.id.txtLoginLabel, "field 'txtLoginLabel'");
    target.txtLoginLabel = finder.castView(view, R.id.txtLoginLabel, "field 'txtLoginLabel'");
    view = finder.findRequiredView(source, R.id.myAccountLayout, "field 'myAccountLayout'");
    target.myAccountLayout = finder.castView(view, R.id.myAccountLayout, "field 'myAccountLayout'");
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.txtUserNameValue, "field 'txtUserNameValue'");
    target.txtUserNameValue = finder.castView(view, R.id.txtUserNameValue, "field 'txtUserNameValue'");
    view = finder.findRequiredView(source, R.id.txtLocationValue, "field 'txtLocationValue'");
    target.txtLocationValue = finder.castView(view, R.id.txtLocationValue, "field 'txtLocationValue'");
  }

  /**
   * Dropping every reference lets the fragment outlive its views without holding them.
   */
  @Override public void reset(T target) {
    target.navList = null;
    target.loginLayout = null;
    target.txtLoginLabel = null;
    target.myAccountLayout = null;
    target.imgAvatar = null;
    target.txtUserNameValue = null;
    target.txtLocationValue = null;
  }
}
