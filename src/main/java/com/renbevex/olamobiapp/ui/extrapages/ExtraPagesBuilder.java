/*
 * Builds the list of menu items for the extra pages, one per key in ExtraPagesKeys, in a fixed
 * order from privacy policy to contacts. Each item is titled from the page the controller returns
 * for that key, and each opens ExtraPagesFragment.
 */
package com.renbevex.olamobiapp.ui.extrapages;

import com.renbevex.olamobiapp.model.extraPages.ExtraPage;
import com.renbevex.olamobiapp.utils.controllers.ExtraPagesController;

import java.util.ArrayList;
import java.util.List;

public class ExtraPagesBuilder {
    private List<ExtraPagesItem> extraPagesItems = new ArrayList<>();

    ExtraPagesBuilder() {
        buildPages();
    }

    /**
     * Appends only; calling it again after construction adds a second set of six items.
     */
    void buildPages(){
        addPrivacyPolicy();
        addTermsAndConditions();
        addAboutUs();
        addAdvertisingWithUs();
        addCookiesPolicy();
        addContacts();
    }
    private void addPolicy(String key){
        // The controller must already hold a page for the key, as its title is read straight away.
        ExtraPage policy = ExtraPagesController.instance().getPolicyPage(key);
        ExtraPagesItem item = new ExtraPagesItem(policy.getTitle());
        item.setFragmentClass(ExtraPagesFragment.class);
        extraPagesItems.add(item);
    }

    public List<ExtraPagesItem> getExtraPagesItems() {
        return extraPagesItems;
    }

    private void addPrivacyPolicy(){
        addPolicy(ExtraPagesKeys.PRIVACY_POLICY);
    }
    private void addTermsAndConditions(){
        addPolicy(ExtraPagesKeys.TERMS_AND_CONDITIONS);
    }
    private void addAboutUs(){
        addPolicy(ExtraPagesKeys.ABOUT_US);
    }
    private void addAdvertisingWithUs(){
        addPolicy(ExtraPagesKeys.ADVERTISING_WITH_US);
    }
    private void addCookiesPolicy(){
        addPolicy(ExtraPagesKeys.COOKIES_POLICY);
    }
    private void addContacts(){
        addPolicy(ExtraPagesKeys.CONTACTS);
    }

}
