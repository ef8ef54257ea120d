package com.renbevex.olamobiapp.ui.optionmenu;

/**
 * One row of a popup list: its id, its text, the string resource of its icon-font glyph (0 for no
 * icon) and whether it is checked.
 */
public class PopupItem {

    private final int id;
    private final String text;
    private final int iconId;
    private final boolean checked;

    public PopupItem(int id, String text, int iconId, boolean checked) {
        this.id = id;
        this.text = text;
        this.iconId = iconId;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public int getIconId() {
        return iconId;
    }
}
