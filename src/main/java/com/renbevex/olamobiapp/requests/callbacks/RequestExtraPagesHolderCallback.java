/*
 * Serializable holder for an ExtraPages result plus a selection position. extraPages starts as an
 * empty ExtraPages, so it is non-null until setExtraPages is called.
 */
package com.renbevex.olamobiapp.requests.callbacks;

import com.renbevex.olamobiapp.model.common.RequestEntity;
import com.renbevex.olamobiapp.model.extraPages.ExtraPage;
import com.renbevex.olamobiapp.model.extraPages.ExtraPages;

import java.io.Serializable;
import java.util.List;

public abstract class RequestExtraPagesHolderCallback implements Serializable, HolderCallback {
	private static final long serialVersionUID = -859321238195262500L;
    private ExtraPages extraPages = new ExtraPages();
	private int selectionPosition=0;
	
	public ExtraPages getExtraPages() {
		return extraPages;
	}

	/**
	 * Casts the given entity, so anything other than an ExtraPages throws ClassCastException.
	 */
	public void setExtraPages(RequestEntity extraPages) {
		this.extraPages =  (ExtraPages)extraPages;
	}
	
	public List<ExtraPage> getExtraPageList(){
		return extraPages.getExtraPages();
	}

	public void setAttributes(RequestExtraPagesHolderCallback holderCallback) {
	}

	/**
	 * Stored values of 1 or more are shifted down by one, so 3 gives 2 and 1 gives 0; 0 and
	 * negatives come back unchanged.
	 */
	public int getSelectionPosition() {
		return selectionPosition >= 1 ? selectionPosition - 1:selectionPosition;
	}

	public void setSelectionPosition(int selectionPosition) {
		this.selectionPosition = selectionPosition;
	}
}
