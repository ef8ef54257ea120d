/*
 * Lists related items through the shared ItemsViewFragment behaviour, with the fetching parts
 * switched off. Pagination is disabled, refresh is limited to manual, and no request command is
 * built. Items are cached under the class's canonical name.
 */
package com.renbevex.olamobiapp.ui.related;

import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.ui.common.fragments.ItemsViewFragment;

public class RelatedItemsFragment extends ItemsViewFragment{

	public static Fragment newInstance() {
		return new RelatedItemsFragment();
	}
	
	public RelatedItemsFragment(){
		// Sets the inherited holder to the related-items type before any other setup.
		holder = new RelatedHolderCallback();
		// The related items come whole from the details screen: no page to fetch, no pull.
		setWithPagination(false);
	}

	@Override
	protected PullToRefreshBase.Mode getRefreshMode() {
		return PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY;
	}
	
	@Override
	public Command getItemsCommand(String id, int pageRequested,int pageSize, long timeStamp) {
		// No command is built for related items, so every id, page and timestamp gives null.
		return null;
	}
	
	@Override
	protected String getCacheKey() {
		return getClass().getCanonicalName();
	}
	
	/**
	 * HOLDER
	 */
	public static class RelatedHolderCallback extends RequestItemsHolderCallback{
		private static final long serialVersionUID = -3804924288433573413L;
	}
	
}
