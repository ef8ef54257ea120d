package com.renbevex.olamobiapp.ui.optionmenu;

/**
 * Told which row of a popup list was picked.
 */
public interface OnPopupItemClickListener {

    void onPopupItemClick(PopupItem popupItem);
}
