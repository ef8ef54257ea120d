/*
 * Pairs a fragment name with a Serializable state object. getBundle wraps that state in a new
 * Bundle under AppConstants.STATES_KEY.
 */
package com.renbevex.olamobiapp.utils.history.common;

import android.os.Bundle;

import com.renbevex.olamobiapp.utils.AppConstants;

import java.io.Serializable;

public class HistoryStates implements Serializable {

    private static final long serialVersionUID = 6050959983164034840L;

    private String fragmentName;
    private Serializable states;

    public HistoryStates(String fragmentName, Serializable states) {
        this.fragmentName = fragmentName;
        this.states = states;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public Serializable getStates() {
        return states;
    }

    public void setStates(Serializable states) {
        this.states = states;
    }

    public Bundle getBundle(){
        Bundle bundle = new Bundle();
        // A null state is still put under the key, and each call builds a separate Bundle, so
        // changes to one returned Bundle do not affect later ones.
        bundle.putSerializable(AppConstants.STATES_KEY, states);
        return bundle;
    }
}
