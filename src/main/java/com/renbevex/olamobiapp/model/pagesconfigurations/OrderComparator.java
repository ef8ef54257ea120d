/*
 * Sorts pages by ascending getOrder; equal orders give 0, so a stable sort keeps them in input
 * order.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import java.util.Comparator;

public class OrderComparator implements Comparator<Page> {

	@Override
	public int compare(Page oPage, Page oPage2) {
		int returnValue = 0;

		if(oPage.getOrder() < oPage2.getOrder()) {
			returnValue = -1;
		} else if(oPage.getOrder() > oPage2.getOrder()) {
			returnValue = 1;
		}

		return returnValue;
	}
}
