/*
 * Feeds a view pager three fragment pages from a list the caller supplies, and titles each page
 * with the translated text for its filter string id. The page count and the three title ids are
 * fixed, so the list has to line up with them: the page at index i comes from the list entry at i,
 * and its title comes from the tab id at i.
 */
package com.renbevex.olamobiapp.ui.home.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class FiltersAdapter
 */
public class FiltersAdapter extends FragmentPagerAdapter {
    /**
     * The pager always reports three pages, whatever size the list is, so the list must hold at
     * least three fragments or getItem throws IndexOutOfBoundsException.
     */
    private static int NUM_ITEMS = 3;
    /** The tabs. */
    public String[] tabs = {StringsIds.FILTER_FRESH, StringsIds.FILTER_TRENDING, StringsIds.FILTER_TOP_RATED};
    /** The fragments list. */
    private List<BaseFragment> fragmentsList = new ArrayList<BaseFragment>();
    /** The trans controller. */
    private TranslationsController transController = TranslationsController.instance();

    /**
     * Instantiates a new filters adapter.
     *
     * @param fm            the fm
     * @param pagesFragment the pages fragment
     */
    public FiltersAdapter(FragmentManager fm, List<BaseFragment> pagesFragment) {
        super(fm);
        // The caller's list replaces the empty one from the field initializer and is kept by
        // reference, so getFragmentsList hands back that same list.
        this.fragmentsList = pagesFragment;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is looked up through the shared translations controller on every call, so
        // titles follow whichever language is loaded at that moment.
        return transController.getString(tabs[position]);
    }

    public List<BaseFragment> getFragmentsList() {
        return fragmentsList;
    }
}
