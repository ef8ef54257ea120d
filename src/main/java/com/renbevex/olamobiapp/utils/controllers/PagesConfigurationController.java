/*
 * Holds the page configuration in one shared instance and builds the side menu from it.
 * getMenuPagesList keeps pages that are both visible and marked as menu fields, sorts them with
 * OrderComparator and caches the result. The other getters read straight through to the
 * configuration.
 */
package com.renbevex.olamobiapp.utils.controllers;

import com.google.gson.Gson;
import com.renbevex.olamobiapp.model.pagesconfigurations.Home;
import com.renbevex.olamobiapp.model.pagesconfigurations.OrderComparator;
import com.renbevex.olamobiapp.model.pagesconfigurations.Page;
import com.renbevex.olamobiapp.model.pagesconfigurations.PagesConfigurations;
import com.renbevex.olamobiapp.model.pagesconfigurations.Search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PagesConfigurationController {

    private static PagesConfigurationController instance = new PagesConfigurationController();

    private PagesConfigurations pagesConfigurations = new PagesConfigurations();

    private final Gson gsonParser = new Gson();

    private List<Page> menuList = new ArrayList<Page>();

    public static PagesConfigurationController instance() {
        return instance;
    }

    private PagesConfigurationController() {
    }

    public PagesConfigurations getPagesConfigurations() {
        return pagesConfigurations;
    }

    public List<Page> getMenuPagesList() {
        // Once filled, the cached menu is returned as is, so later changes to the configuration
        // are not reflected. If no page qualifies, the list stays empty and is rebuilt on every
        // call.
        if (!menuList.isEmpty()) {
            return menuList;
        }

        List<Page> pages = getPagesConfigurations().getPages();
        for (Page page : pages) {
            if (page.isVisible() && page.isMenuField()) {
                menuList.add(page);
            }
        }

        Collections.sort(menuList, new OrderComparator());
        return menuList;
    }

    public Search getSearchSettings() {
        return getPagesConfigurations().getSearch();
    }

    public Home getHome() {
        return getPagesConfigurations().getHome();
    }

}
