/*
 * Builds the theme registered as "default"; every flag keeps its initial value.
 */
package com.renbevex.olamobiapp.ui.common.theme;

public class ItemDetailsThemeBuilder {

	public static ItemDetailsTheme defaultTheme() {
		ItemDetailsTheme theme = new ItemDetailsTheme();
		theme.setWithInfoTab(true);
		return theme;
	}
}
