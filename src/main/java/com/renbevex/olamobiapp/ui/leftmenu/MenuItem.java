package com.renbevex.olamobiapp.ui.leftmenu;

import com.renbevex.olamobiapp.model.pagesconfigurations.Page;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;

/**
 * One row of the drawer menu; it is also posted on the bus when picked. Level 0 rows are the
 * top pages, which show the home filters.
 */
public class MenuItem {

    public static final int CATEGORY_LEVEL_1 = 1;
    public static final int EXTRA_PAGE_LEVEL = 2;

    private String name;
    private int level;
    private Page pageSettings;
    private boolean selected;
    private int subMenuPosition;
    private int iconResource = -1;
    private String iconPath;
    private Class<? extends BaseFragment> fragmentClass;

    public MenuItem() {
    }

    /**
     * A page with a sub menu opens its sub items, not a fragment of its own.
     */
    public MenuItem(Page page) {
        name = page.getNameByLocale();
        pageSettings = page;
        iconResource = page.getPageIconResourcesId();
        iconPath = page.getIconLocalUri();
        if (!page.hasSubMenu()) {
            fragmentClass = page.getContentFragment();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Page getPageSettings() {
        return pageSettings;
    }

    public void setPageSettings(Page pageSettings) {
        this.pageSettings = pageSettings;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSubMenuPosition() {
        return subMenuPosition;
    }

    public void setSubMenuPosition(int subMenuPosition) {
        this.subMenuPosition = subMenuPosition;
    }

    public int getIconResource() {
        return iconResource;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Class<? extends BaseFragment> getFragmentClass() {
        return fragmentClass;
    }

    /**
     * A new instance of the row's fragment, or null when the row opens none.
     */
    public BaseFragment getContentFragment() {
        if (fragmentClass == null) {
            return null;
        }
        try {
            return fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
