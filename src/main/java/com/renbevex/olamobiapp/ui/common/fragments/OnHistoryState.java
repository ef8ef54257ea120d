/*
 * Contract for objects that get and set a Serializable state and answer back presses with a
 * boolean.
 */
package com.renbevex.olamobiapp.ui.common.fragments;

import java.io.Serializable;

public interface OnHistoryState {

    public Serializable getStates();

    public void setStates(Serializable states);

    public boolean onBackPressed();

}
