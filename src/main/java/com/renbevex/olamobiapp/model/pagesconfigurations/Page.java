/*
 * Abstract base for menu entries, holding sort order, visibility and icon data, and resolving a
 * display name by passing the subclass's tag to TranslationsController. Each subclass supplies its
 * content fragment and that tag.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import com.renbevex.olamobiapp.model.common.Model;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

public abstract class Page extends Model implements ImageResources {
  private static final long serialVersionUID = -8614442991218732541L;

  private int order;
  protected boolean isVisible = true;

  private String pageIcon;
  private String pageIconLocalUri;
  private String pageIconMd5;
  /**
   * -1 until set; ExtraPages and Home override the getter with fixed drawables.
   */
  private int pageIconResourcesId = -1;

  public Page() {
  }

  public boolean isMenuField() {
    return true;
  }

  public int getOrder() {
    return order;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public boolean isVisible() {
    return isVisible;
  }

  public void setVisible(boolean isVisible) {
    this.isVisible = isVisible;
  }

  /**
   * May be null, as Languages and the extra-page entries return when they have no fragment of
   * their own.
   */
  public abstract Class<? extends BaseFragment> getContentFragment();

  protected abstract String getStringTag();

  public String getNameByLocale() {
    return TranslationsController.instance().getString(getStringTag());
  }

  @Override
  public String getIconURL() {
    return pageIcon;
  }

  @Override
  public void setIconLocalUri(String iconLocalUri) {
    this.pageIconLocalUri = iconLocalUri;
  }

  @Override
  public String getIconLocalUri() {
    return pageIconLocalUri;
  }

  public String getPageIconMd5() {
    return pageIconMd5;
  }

  public void setPageIconMd5(String pageIconMd5) {
    this.pageIconMd5 = pageIconMd5;
  }

  /**
   * False by default; Categories overrides it to return true.
   */
  public boolean hasSubMenu() {
    return false;
  }

  public int getPageIconResourcesId() {
    return pageIconResourcesId;
  }

  public void setPageIconResourcesId(int pageIconDrawableId) {
    this.pageIconResourcesId = pageIconDrawableId;
  }
}
