/*
 * Four boolean flags: likes, comments, views and sharing on social networks.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

public interface ItemsListSettings {
  public boolean isLikes();
  public boolean isComments();
  public boolean isViews();
  public boolean isShareOnSocialNetworks();
}
