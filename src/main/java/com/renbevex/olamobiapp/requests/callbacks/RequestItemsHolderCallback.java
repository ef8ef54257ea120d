/*
 * Extends the response holder with item-list access, a selection position, a sync time starting at
 * -1 and a refresh-on-top flag. The item getters all go through getItems, which casts the stored
 * response to Items.
 */
package com.renbevex.olamobiapp.requests.callbacks;

import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.model.items.Items;

import java.util.List;

public abstract class RequestItemsHolderCallback extends RequestHolderCallback{
	private static final long serialVersionUID = 3300710078068625354L;
	private int selectionPosition=0;
	public long syncTime = -1;
	private boolean isRefreshOnTopRequest = false;
	
	/**
	 * With no response yet an empty Items is returned, so list reads never meet null. A response
	 * object that is not an Items throws ClassCastException.
	 */
	public Items getItems(){
		return getResponseObject() == null ?  new Items() : (Items)getResponseObject();
	}

	public Item getItem(int position){
	    return getItems().getItem(position);
    }
	
	public List<Item> getItemsList(){
		return getItems().getItems();
	}
	
	public void setAttributes(RequestItemsHolderCallback holderCallback) {
	}

	/**
	 * A stored 2 reads as 1, while 0 and 1 both read as 0; negatives come back unchanged.
	 */
	public int getSelectionPosition() {
		return selectionPosition >= 1 ? selectionPosition - 1:selectionPosition;
	}

	public void setSelectionPosition(int selectionPosition) {
		this.selectionPosition = selectionPosition;
	}

	public boolean isRefreshOnTopRequest() {
		return isRefreshOnTopRequest;
	}

	public void setIsRefreshOnTopRequest(boolean isRefreshOnTopRequest) {
		this.isRefreshOnTopRequest = isRefreshOnTopRequest;
	}
}
