/*
 * Holds one mutable expand flag, which the constructor sets and setExpand can change afterwards.
 */
package com.renbevex.olamobiapp.ui.pagedetails.callbacks;

public class ExpandReviewCallback {

  private boolean isExpand = true;

  public ExpandReviewCallback(boolean isExpand) {
    this.isExpand = isExpand;
  }

  public boolean isExpand() {
    return isExpand;
  }
  
  public void setExpand(boolean isExpand) {
    this.isExpand = isExpand;
  }
}
