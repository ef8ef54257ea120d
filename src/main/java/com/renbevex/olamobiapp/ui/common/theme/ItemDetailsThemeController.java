/*
 * Keeps one eagerly built instance that holds a name-to-theme map. It resolves the active
 * ItemDetailsTheme by the name in BuilderMock.itemDetailsThemeName and falls back to the "default"
 * entry when that name has no match. Some flag queries delegate to the resolved theme, while
 * others return fixed values.
 */
package com.renbevex.olamobiapp.ui.common.theme;

import com.renbevex.olamobiapp.ui.common.BuilderMock;

import java.util.HashMap;
import java.util.Map;

public class ItemDetailsThemeController {

	private static ItemDetailsThemeController instance = new ItemDetailsThemeController();

	private Map<String, ItemDetailsTheme> availableThemes = new HashMap<String, ItemDetailsTheme>();

	private ItemDetailsThemeController() {
		initAvailableThemes();
	}

	/**
	 * Only "default" is registered, so any other selected name, null included, resolves to this
	 * one theme.
	 */
	private void initAvailableThemes() {
		ItemDetailsTheme defaultTheme = ItemDetailsThemeBuilder.defaultTheme();
		availableThemes.put("default", defaultTheme);
	}

	public static ItemDetailsThemeController instance() {
		return instance;
	}

	public ItemDetailsTheme getSelectedTheme() {
		ItemDetailsTheme theme = availableThemes
				.get(BuilderMock.itemDetailsThemeName);
		if (theme == null) {
			theme = availableThemes.get("default");
		}

		return theme;
	}

	/**
	 * Returns a constant without consulting the selected theme, as do the next two methods.
	 */
	public boolean isViews() {
		return true;
	}

	public boolean isShareOnSocialNetworks() {
		return false;
	}

	public boolean isLikes() {
		return false;
	}

	public boolean isWithInfoTab() {
		return getSelectedTheme().isWithInfoTab();
	}

	public boolean isAddToFavorites() {
		return getSelectedTheme().isAddToFavorites();
	}
	
	/**
	 * @return the isWithLabelsInListViews
	 */
	public boolean isWithLabelsInListViews() {
		return getSelectedTheme().isWithLabelsInListViews();
	}

}
