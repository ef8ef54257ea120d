package com.renbevex.olamobiapp.ui.extrapages;

import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;

/**
 * One entry of the extra pages list: its title and the fragment that opens it.
 */
public class ExtraPagesItem {

    private String title;
    private Class<? extends BaseFragment> fragmentClass;

    public ExtraPagesItem(String title) {
        this.title = title;
    }

    public void setFragmentClass(Class<? extends BaseFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
