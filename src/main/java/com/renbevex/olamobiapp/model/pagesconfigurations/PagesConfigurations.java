/*
 * Builds the menu page list when constructed. Five pages are always present, in the order home,
 * categories, search, languages, termsAndPolicy. Each of six extra pages follows only if
 * ExtraPagesController has a page for its key at that moment, and is then also added to
 * extraPagesList with the next position. A configuration built before the controller holds those
 * pages therefore has no extra pages.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import com.renbevex.olamobiapp.model.common.RequestEntity;
import com.renbevex.olamobiapp.ui.extrapages.ExtraPagesKeys;
import com.renbevex.olamobiapp.utils.controllers.ExtraPagesController;

import java.util.ArrayList;
import java.util.List;

public class PagesConfigurations extends RequestEntity {

    private static final long serialVersionUID = -4069127374873859559L;

    private int version;
    private Categories categories = new Categories();
    private Home home = new Home();
    private ExtraPages extraPages = new ExtraPages();
    private Search search = new Search();
    private Languages languages = new Languages();
    private PrivacyPolicy policy = new PrivacyPolicy();
    private TermsAndConditions termsAndConditions = new TermsAndConditions();
    private AboutUs aboutUs = new AboutUs();
    private AdvertiseWithUs advertiseWithUs = new AdvertiseWithUs();
    private Contacts contacts = new Contacts();
    private CookiesPolicy cookiesPolicy = new CookiesPolicy();
    private TermsAndPolicy termsAndPolicy = new TermsAndPolicy();

    private List<Page> pages = new ArrayList<>();
    private List<Page> extraPagesList = new ArrayList<>();

    public PagesConfigurations() {
        initPages();
    }

    private void initPages() {
        ExtraPagesController extraPagesController = ExtraPagesController.instance();
        // Post-increment hands out 0, 1, 2 in check order, so each extra page's position equals
        // its index in extraPagesList; with only ABOUT_US and CONTACTS present, aboutUs gets 0,
        // contacts gets 1, and pages holds 7 entries.
        int cnt = 0;
        pages = new ArrayList<>();
        pages.add(home);
        pages.add(categories);
        pages.add(search);
        pages.add(languages);
        pages.add(termsAndPolicy);

        // The order of these checks fixes both where the extra pages appear in the menu and which
        // positions they receive.
        if(extraPagesController.getPolicyPage(ExtraPagesKeys.PRIVACY_POLICY) != null) {
            pages.add(policy);
            policy.setPosition(cnt++);
            extraPagesList.add(policy);
        }
        if(extraPagesController.getPolicyPage(ExtraPagesKeys.TERMS_AND_CONDITIONS) != null) {
            pages.add(termsAndConditions);
            termsAndConditions.setPosition(cnt++);
            extraPagesList.add(termsAndConditions);
        }
        if(extraPagesController.getPolicyPage(ExtraPagesKeys.ABOUT_US) != null) {
            pages.add(aboutUs);
            aboutUs.setPosition(cnt++);
            extraPagesList.add(aboutUs);
        }
        if(extraPagesController.getPolicyPage(ExtraPagesKeys.ADVERTISING_WITH_US) != null) {
            pages.add(advertiseWithUs);
            advertiseWithUs.setPosition(cnt++);
            extraPagesList.add(advertiseWithUs);
        }
        if(extraPagesController.getPolicyPage(ExtraPagesKeys.COOKIES_POLICY) != null) {
            pages.add(cookiesPolicy);
            cookiesPolicy.setPosition(cnt++);
            extraPagesList.add(cookiesPolicy);
        }
        if(extraPagesController.getPolicyPage(ExtraPagesKeys.CONTACTS) != null) {
            pages.add(contacts);
            contacts.setPosition(cnt++);
            extraPagesList.add(contacts);
        }
    }



    /**
     * Returns the live list built by initPages, not a copy.
     */
    public List<Page> getPages() {
        return pages;
    }

    public Categories getCategories() {
        return categories;
    }

    public void setCategories(Categories categories) {
        this.categories = categories;
    }

    public Home getHome() {
        return home;
    }

    public void setHome(Home home) {
        this.home = home;
    }

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Holds only the extra pages found at construction, in check order, each at the index equal to
     * its position.
     */
    public List<Page> getExtraPagesList() {
        return extraPagesList;
    }
}
