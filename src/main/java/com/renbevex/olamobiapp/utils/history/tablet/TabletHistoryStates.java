/*
 * Holds the saved HistoryStates for a left and a right side, either of which may be null. Each
 * side's state can be turned into its own Bundle keyed by AppConstants.STATES_KEY.
 */
package com.renbevex.olamobiapp.utils.history.tablet;

import android.os.Bundle;

import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.history.common.HistoryStates;

import java.io.Serializable;

public class TabletHistoryStates implements Serializable {

	private static final long serialVersionUID = 6050959983164034840L;

	private HistoryStates leftHistoryStates;

	private HistoryStates rightHistoryStates;

	public TabletHistoryStates(HistoryStates leftHistoryStates,HistoryStates rightHistoryStates) {
		this.leftHistoryStates = leftHistoryStates;
		this.rightHistoryStates = rightHistoryStates;
	}

	public Bundle getLeftBundle() {
		Bundle bundle = new Bundle();
		// When the left side is null, the returned Bundle is empty instead of holding a null
		// entry, so reading STATES_KEY yields null either way.
		if (leftHistoryStates != null)
			bundle.putSerializable(AppConstants.STATES_KEY, leftHistoryStates.getStates());
		return bundle;
	}

	public Bundle getRightBundle() {
		Bundle bundle = new Bundle();
		// The right side follows the same rule: a missing side gives an empty Bundle, and only its
		// Serializable state is copied in, not the fragment name.
		if (rightHistoryStates != null)
			bundle.putSerializable(AppConstants.STATES_KEY, rightHistoryStates.getStates());
		return bundle;
	}

	public HistoryStates getLeftHistoryStates() {
		return leftHistoryStates;
	}

	public void setLeftHistoryStates(HistoryStates leftHistoryStates) {
		this.leftHistoryStates = leftHistoryStates;
	}

	public HistoryStates getRightHistoryStates() {
		return rightHistoryStates;
	}

	public void setRightHistoryStates(HistoryStates rightHistoryStates) {
		this.rightHistoryStates = rightHistoryStates;
	}

}
