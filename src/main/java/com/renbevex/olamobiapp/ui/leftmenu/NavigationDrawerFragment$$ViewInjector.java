package com.renbevex.olamobiapp.ui.leftmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renbevex.olamobi.R;

public class NavigationDrawerFragment$$ViewInjector<T extends com.renbevex.olamobiapp.ui.leftmenu.NavigationDrawerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when an id is missing. Every listed
    // id must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.drawer, "field 'navList'");
    target.navList = (ListView) finder.castView(view, R.id.drawer, "field 'navList'");
    view = (View) finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    target.loginLayout = (ViewGroup) finder.castView(view, R.id.loginLayout, "field 'loginLayout'");
    view = (View) finder.findRequiredView(source, R.id.txtLoginLabel, "field 'txtLoginLabel'");
    target.txtLoginLabel = (TextView) finder.castView(view, R.id.txtLoginLabel, "field 'txtLoginLabel'");
    view = (View) finder.findRequiredView(source, R.id.myAccountLayout, "field 'myAccountLayout'");
    target.myAccountLayout = (ViewGroup) finder.castView(view, R.id.myAccountLayout, "field 'myAccountLayout'");
    view = (View) finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = (SimpleDraweeView) finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = (View) finder.findRequiredView(source, R.id.txtUserNameValue, "field 'txtUserNameValue'");
    target.txtUserNameValue = (TextView) finder.castView(view, R.id.txtUserNameValue, "field 'txtUserNameValue'");
    view = (View) finder.findRequiredView(source, R.id.txtLocationValue, "field 'txtLocationValue'");
    target.txtLocationValue = (TextView) finder.castView(view, R.id.txtLocationValue, "field 'txtLocationValue'");
  }

  /**
   * Nulls every bound field so the fragment keeps no references to views after unbinding.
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
