/*
 * Event holding one flag, true by default and settable later; every post in SearchFragment passes
 * true.
 */
package com.renbevex.olamobiapp.ui.search.callback;

public class OnSearchCallBack {
	private boolean isLeaveThePage = true;
	public OnSearchCallBack(boolean isLeaveThePage) {
		this.isLeaveThePage = isLeaveThePage;
	}

	public boolean isLeaveThePage() {
		return isLeaveThePage;
	}

	public void setLeaveThePage(boolean isLeaveThePage) {
		this.isLeaveThePage = isLeaveThePage;
	}

}
