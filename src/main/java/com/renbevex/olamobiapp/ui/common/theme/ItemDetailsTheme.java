/*
 * Holds per-theme switches for item detail screens as mutable boolean flags, each read and written
 * through a plain getter and setter pair. Every flag starts true except the list-view labels flag.
 * ItemDetailsThemeController hands out the same stored object on every lookup, so a setter call
 * changes what all later readers see.
 */
package com.renbevex.olamobiapp.ui.common.theme;

public class ItemDetailsTheme {

	private boolean isWithInfoTab = true;
	
	private boolean isViews = true;
	
	private boolean isShareOnSocialNetworks = true;
	
	private boolean isLikes = true;
	
	private boolean isComments = true;
	
	private boolean isAddToFavorites = true;
	
	/**
	 * The only flag that starts false; the default builder never changes it, so the controller
	 * reports false for it until a setter is called.
	 */
	private boolean isWithLabelsInListViews = false;
	
	public boolean isWithInfoTab() {
		return isWithInfoTab;
	}

	public void setWithInfoTab(boolean isWithInfoTab) {
		this.isWithInfoTab = isWithInfoTab;
	}

	public boolean isViews() {
		return isViews;
	}

	public void setViews(boolean isViews) {
		this.isViews = isViews;
	}

	public boolean isShareOnSocialNetworks() {
		return isShareOnSocialNetworks;
	}

	public void setShareOnSocialNetworks(boolean isShareOnSocialNetworks) {
		this.isShareOnSocialNetworks = isShareOnSocialNetworks;
	}

	public boolean isLikes() {
		return isLikes;
	}

	public void setLikes(boolean isLikes) {
		this.isLikes = isLikes;
	}

	public boolean isComments() {
		return isComments;
	}

	public void setComments(boolean isComments) {
		this.isComments = isComments;
	}

	public boolean isAddToFavorites() {
		return isAddToFavorites;
	}

	public void setAddToFavorites(boolean isAddToFavorites) {
		this.isAddToFavorites = isAddToFavorites;
	}

	/**
	 * @return the isWithLabelsInListViews
	 */
	public boolean isWithLabelsInListViews() {
		return isWithLabelsInListViews;
	}

	/**
	 * @param isWithLabelsInListViews the isWithLabelsInListViews to set
	 */
	public void setWithLabelsInListViews(boolean isWithLabelsInListViews) {
		this.isWithLabelsInListViews = isWithLabelsInListViews;
	}

	
}
