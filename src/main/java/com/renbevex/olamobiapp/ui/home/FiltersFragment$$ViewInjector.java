/*
 * Binds FiltersFragment's viewPager to the viewPagerTabBar view found in the given source, failing
 * if that view is missing, and clears the field again on reset.
 */
package com.renbevex.olamobiapp.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevex.olamobi.R;

public class FiltersFragment$$ViewInjector<T extends FiltersFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPagerTabBar, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPagerTabBar, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
  }
}
