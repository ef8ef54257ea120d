/*
 * Turns the configured menu pages into the flat, ordered list of drawer rows. buildMenu walks
 * PagesConfigurationController's menu pages in order. Each extra page adds one row titled from
 * ExtraPagesController. A page without a submenu adds a single row, and a Languages page gets
 * CATEGORY_LEVEL_1. A Categories page also adds one row per category from CategoriesController.
 * The constructor and buildMenu are package-private, so only code in this package can create or
 * rebuild the menu.
 */
package com.renbevex.olamobiapp.ui.leftmenu;

import com.renbevex.olamobiapp.model.categories.Category;
import com.renbevex.olamobiapp.model.extraPages.ExtraPage;
import com.renbevex.olamobiapp.model.pagesconfigurations.Categories;
import com.renbevex.olamobiapp.model.pagesconfigurations.ExtraPageType;
import com.renbevex.olamobiapp.model.pagesconfigurations.Languages;
import com.renbevex.olamobiapp.model.pagesconfigurations.Page;
import com.renbevex.olamobiapp.utils.controllers.CategoriesController;
import com.renbevex.olamobiapp.utils.controllers.ExtraPagesController;
import com.renbevex.olamobiapp.utils.controllers.PagesConfigurationController;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {

    private List<MenuItem> menuItems;

    MenuBuilder() {
        buildMenu();
    }

    /**
     * A new list is assigned rather than the old one cleared, so callers holding the previous list
     * keep a stable snapshot.
     */
    void buildMenu() {
        menuItems = new ArrayList<>();
        List<Page> menuPagesList = PagesConfigurationController.instance().getMenuPagesList();
        for (Page page : menuPagesList) {
            if (page instanceof ExtraPageType) {
                createExtraPageItem(page);
                continue;
            }
            if(!page.hasSubMenu()) {
                if (page instanceof Languages) {
                    Languages languages = (Languages) page;
                    addLanguages(languages);
                } else {
                    MenuItem menuItem = new MenuItem(page);
                    menuItems.add(menuItem);
                }
            }
            // This check runs whether or not the page has a submenu. A Categories page without a
            // submenu therefore gets its own row followed by its category rows, and one with a
            // submenu gets only the category rows.
            if (page instanceof Categories) {
                Categories categories = (Categories) page;
                addCategories(categories);
            }
        }
    }

    private void createExtraPageItem(Page page) {
        ExtraPageType mPage = (ExtraPageType) page;
        MenuItem menuItem = new MenuItem();
        // The extra page is found by the page's key, and its title becomes the row name.
        ExtraPage extraPage = ExtraPagesController.instance().getPolicyPage(mPage.getKey());
        menuItem.setLevel(MenuItem.EXTRA_PAGE_LEVEL);
        menuItem.setName(extraPage.getTitle());
        menuItem.setPageSettings(page); //Click Handling
        menuItems.add(menuItem);
    }

    private void addCategories(Categories categories) {
        List<Category> categoriesList = CategoriesController.instance().getCategoriesList();
        int count = 0;
        for (Category category : categoriesList) {
            MenuItem menuItem = new MenuItem(categories);
            menuItem.setLevel(MenuItem.CATEGORY_LEVEL_1);
            menuItem.setName(category.getTitle());
            menuItem.setIconPath(category.getIconLocalUri());
            // Stores the category's index in CategoriesController's list. A click later reads the
            // category back by this index, so that list must keep the same order between building
            // and clicking.
            menuItem.setSubMenuPosition(count++);
            menuItems.add(menuItem);
        }
    }

    private void addLanguages(Languages languages) {
        MenuItem menuItem = new MenuItem(languages);
        menuItem.setLevel(MenuItem.CATEGORY_LEVEL_1);
        menuItems.add(menuItem);
    }

    public List<MenuItem> getMenuItems() {

        return menuItems;
    }
}
