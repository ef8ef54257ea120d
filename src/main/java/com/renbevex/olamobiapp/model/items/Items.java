/*
 * Gson fills the list and paging fields from a reply, and the setters let a caller change them
 * afterwards. hasNextPage and getNextPage read only currentPage and pageCount.
 */
package com.renbevex.olamobiapp.model.items;

import com.renbevex.olamobiapp.model.common.RequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list of items, with the paging state of the whole list.
 */
public class Items extends RequestEntity {

	private List<Item> items = new ArrayList<Item>();
	private int currentPage;
	private int pageSize;
	private int pageCount;
	private int totalNumber;

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	/**
	 * Null for a position outside the list.
	 */
	public Item getItem(int position) {
		// With 20 items, positions 0 to 19 return an item and -1 or 20 return null, so callers
		// must check the result.
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public boolean hasNextPage() {
		// Page 1 of 1 gives false, and an empty reply with both fields 0 gives false too.
		return currentPage < pageCount;
	}

	public int getNextPage() {
		return currentPage + 1;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
}
