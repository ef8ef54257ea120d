/*
 * A one-method callback: implementers receive onRefresh, which takes no arguments and returns
 * nothing.
 */
package com.renbevex.olamobiapp.ui.common;

public interface OnRefreshListener {
    public void onRefresh();
}
