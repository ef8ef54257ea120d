/*
 * Pairs a text size with an item id. The size is fixed at construction, while setItemId can
 * replace the id.
 */
package com.renbevex.olamobiapp.ui.pagedetails.callbacks;

public class OnChangeDetailsTextSize {
  
  private int textSize;
  private int itemId;

  public OnChangeDetailsTextSize(int textSize, int id) {
    this.textSize = textSize;
    this.itemId = id;
  }
  
  public int getTextSize() {
    return textSize;
  }
  
  public int getItemId() {
    return itemId;
  }
  
  public void setItemId(int id) {
    itemId = id;
  }

}
