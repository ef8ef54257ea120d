/*
 * Supplies a view pager with the item list for one category. The constructor stores the category
 * and builds one ItemsByCategoryFragment into the sections map, and getCount, getItem and
 * getPageTitle all read from that map. cleanFragments() empties the map, so the count stays zero
 * until initSections() runs again.
 */
package com.renbevex.olamobiapp.ui.categories.bycriteria.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.renbevex.olamobiapp.model.categories.Category;
import com.renbevex.olamobiapp.ui.categories.bycriteria.filters.ItemsByCategoryFragment;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ItemsCategorySectionsAdapter extends FragmentPagerAdapter {

    /**
     * The array is created with six null entries and nothing here fills them, so the section is
     * stored and looked up under the null key, which HashMap accepts.
     */
    protected static final String[] CONTENT = new String[6];
    /**
     * Each adapter keeps its own sections, so two adapters alive at once keep their categories.
     */
    private Map<String, BaseFragment> sections = new HashMap<String, BaseFragment>();

    private Category category;

    public ItemsCategorySectionsAdapter(Context context, FragmentManager fm, Category category) {
        super(fm);
        this.category = category;
        // The map starts empty, so the isEmpty check in initSections passes and the fragment is
        // built for this adapter's category.
        sections.clear();
        TranslationsController.instance();
        initSections();
    }

    public void initSections() {
        // The guard keeps a second call from replacing the existing fragment; after
        // cleanFragments() empties the map, a new call builds a fresh fragment for the same
        // category.
        if (sections.isEmpty()) {
            sections.put(CONTENT[0], ItemsByCategoryFragment.newInstance(category));
        }
    }

    public void cleanFragments(final FragmentManager fm) {
    }

    public void cleanFragments() {
        sections.clear();
    }


    public int getNbOfPages() {
        return sections.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 reads CONTENT[0], the key initSections used, and getCount limits the pager to
        // the map size.
        return sections.get(CONTENT[position]);
    }

    @Override
    public int getCount() {
        // Zero or one, because initSections puts a single entry.
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CONTENT[position];
    }

    public Collection<BaseFragment> getChildFragments() {
        return sections.values();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public Category getCategory() {
        return category;
    }
}
