/*
 * Access to an icon's URL and a local URI stored for it.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

public interface ImageResources {
  String getIconURL();

  String getIconLocalUri();

  void setIconLocalUri(String uri);
}
