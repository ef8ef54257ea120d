package com.renbevex.olamobiapp.utils.controllers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renbevex.olamobiapp.db.dao.ExtraPagesDao;
import com.renbevex.olamobiapp.db.model.ExtraPagesDbModel;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.extraPages.ExtraPage;
import com.renbevex.olamobiapp.model.extraPages.ExtraPages;
import com.renbevex.olamobiapp.model.version.AppInit;
import com.renbevex.olamobiapp.requests.commands.policy.GetExtraPagesCommand;
import com.renbevex.olamobiapp.ui.extrapages.callback.ExtraPagesCallback;
import com.renbevex.olamobiapp.ui.language.LanguagesController;
import com.squareup.otto.Subscribe;

/**
 * Singleton holding the info pages. The DB copy is kept while its version and language match the
 * server's, otherwise the server is asked. Getters read the DB copy when nothing is loaded.
 */
public class ExtraPagesController {

    private static ExtraPagesController instance = new ExtraPagesController();
    private final Gson gsonParser = new Gson();

    private ExtraPages extraPages;
    /**
     * The language the server last named in init; the pages reply does not carry one.
     */
    private String language;

    private ExtraPagesController() {
        BusProvider.getInstance().register(this);
    }

    public static ExtraPagesController instance() {
        return instance;
    }

    /**
     * Drops the DB copy when the server has a newer version or another language, then loads.
     */
    public void updateToVersion(AppInit appInit) {
        language = appInit.getLanguage();
        ExtraPagesDbModel dbModel = ExtraPagesDao.instance().getExtraPages();
        if (dbModel != null && (dbModel.getVersion() < appInit.getPages()
                || !appInit.getLanguage().equalsIgnoreCase(dbModel.getLang()))) {
            reset();
        }
        initExtraPages();
    }

    /**
     * Posts one ExtraPagesCallback: now when the pages are in memory or the DB, else once the
     * server's reply arrives.
     */
    public void initExtraPages() {
        if (initFromDb() || extraPages != null) {
            BusProvider.getInstance().post(new ExtraPagesCallback());
        } else {
            ServerCommunicationController.instance().sendRequestCommand(new GetExtraPagesCommand());
        }
    }

    private boolean initFromDb() {
        boolean handled = false;
        if (extraPages == null) {
            ExtraPagesDbModel dbModel = ExtraPagesDao.instance().getExtraPages();
            if (dbModel != null && !TextUtils.isEmpty(dbModel.getJsonObj())) {
                extraPages = gsonParser.fromJson(dbModel.getJsonObj(), ExtraPages.class);
                handled = true;
            }
        }
        return handled;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onReceivedExtraPages(ExtraPages extraPages) {
        this.extraPages = extraPages;
        ExtraPagesDao dao = ExtraPagesDao.instance();
        dao.deleteAll();
        dao.createOrUpdate(new ExtraPagesDbModel(extraPages.getVersion(), gsonParser.toJson(extraPages),
                language != null ? language : LanguagesController.instance().getLanguageCode()));
        BusProvider.getInstance().post(new ExtraPagesCallback());
    }

    /**
     * Null while neither memory nor the DB holds the pages.
     */
    public ExtraPages getExtraPages() {
        initFromDb();
        return extraPages;
    }

    /**
     * The page with the given ExtraPagesKeys key, or null.
     */
    public ExtraPage getPolicyPage(String key) {
        ExtraPages pages = getExtraPages();
        if (pages != null) {
            for (ExtraPage page : pages.getExtraPages()) {
                if (key.equals(page.getKey())) {
                    return page;
                }
            }
        }
        return null;
    }

    public void reset() {
        ExtraPagesDao.instance().deleteAll();
        extraPages = null;
    }
}
