/*
 * Singleton that holds the current translations. initTranslations loads them from the stored
 * database JSON, or otherwise sends a server request. The Otto bus delivers the server's
 * Translations to onReceivedTranslations, which fills the wrapper, replaces the database copy and
 * posts TranslationsCallback. updateToVersion clears stored and in-memory data when the stored
 * version is lower or the language differs, then runs initTranslations again. getString reads
 * labels through the current TranslationWrapper.
 */
package com.renbevex.olamobiapp.utils.controllers.translation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renbevex.olamobiapp.db.dao.TranslationsDao;
import com.renbevex.olamobiapp.db.model.TranslationsDbModel;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.languages.Translations;
import com.renbevex.olamobiapp.model.version.AppInit;
import com.renbevex.olamobiapp.requests.commands.translations.GetTranslationsCommand;
import com.renbevex.olamobiapp.ui.initcomponents.callbacks.TranslationsCallback;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.AppLogger;
import com.renbevex.olamobiapp.utils.controllers.ServerCommunicationController;
import com.squareup.otto.Subscribe;

public class TranslationsController {

    /**
     * The instance is built once, when the class is initialised, so bus registration happens then
     * and not on first use.
     */
    private static TranslationsController instance = new TranslationsController();
    private final Gson gsonParser = new Gson();

    /**
     * Currently loaded translations
     */
    private Translations translations;
    private TranslationWrapper translationWrapper = new TranslationWrapper();

    private TranslationsController() {
        // Registration is what lets onReceivedTranslations receive the Translations object posted
        // on the bus.
        BusProvider.getInstance().register(this);
    }

    public static TranslationsController instance() {
        return instance;
    }

    public void initTranslations() {
        AppLogger.log(AppConstants.APP_DEBUG_TAG, "TranslationsController:initTranslations()::");
        AppLogger.log(AppConstants.APP_DEBUG_TAG, "TranslationsController:initTranslations()::translations" + translations);
        // The callback is posted at once when the database load succeeded, or when translations
        // were already in memory, since initFromServer returns false only then. After a server
        // request, onReceivedTranslations posts it later.
        if (initFromDb()) {
            BusProvider.getInstance().post(new TranslationsCallback());
        } else if (!initFromServer()) {
            BusProvider.getInstance().post(new TranslationsCallback());
        }
    }

    public boolean initFromDb(){
        TranslationsDbModel dbModel = getDbModel();
        AppLogger.log(AppConstants.APP_DEBUG_TAG, "TranslationsController:initTranslations()::dbModel" + dbModel);
        boolean handled = false;
        // Loads only when nothing is in memory yet and the stored JSON is non-empty. It returns
        // false otherwise, including when translations are already loaded.
        if (translations == null && dbModel != null && !TextUtils.isEmpty(dbModel.getJsonObj())) {
            handled = true;
            translations = gsonParser.fromJson(dbModel.getJsonObj(), Translations.class);
            translationWrapper.initLabels(translations);
            AppLogger.log(AppConstants.APP_DEBUG_TAG, "TranslationsController::initTranslations():update from DB");
        }
        return handled;
    }

    private boolean initFromServer(){
        boolean handled = false;
        // Returning true tells initTranslations that the callback will come later from
        // onReceivedTranslations.
        if (translations == null) {
            handled =true;
            ServerCommunicationController.instance().sendRequestCommand(new GetTranslationsCommand());
            AppLogger.log(AppConstants.APP_DEBUG_TAG, "TranslationsController::initTranslations():sent request to server");
        }
        return handled;
    }

    /**
     * Called on receiving version - if version greater than current then update
     * if doesn't have translations object perform request
     *
     * @param appInit
     */
    public void updateToVersion(AppInit appInit) {
        AppLogger.log(AppConstants.APP_DEBUG_TAG, "TranslationsController:updateToVersion()::" + appInit.getTranslations());

        TranslationsDbModel translationsDbModel = getDbModel();
        if (translationsDbModel != null) {
            int version = translationsDbModel.getVersion();
            // Example: a stored version of 3 and an AppInit version of 4 trigger a reset. Equal
            // versions with "en" against "EN" do not, because the language check ignores case.
            // With no stored model, nothing is reset here.
            if (version < appInit.getTranslations() ||
                    !appInit.getLanguage().equalsIgnoreCase(translationsDbModel.getLang())) {
                AppLogger.log(AppConstants.APP_DEBUG_TAG, "TranslationsController:updateToVersion():need to update version, old translations version: " + version);
                // Clearing memory and the database makes the following initTranslations fall
                // through to a server request.
                reset();
            }
        }
        initTranslations();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onReceivedTranslations(Translations translations) {
        this.translations = translations;
        translationWrapper.initLabels(translations);
        // Saving happens before the callback, so the stored copy already matches what listeners
        // read.
        saveTranslations();
        BusProvider.getInstance().post(new TranslationsCallback());
    }

    private TranslationsDbModel getDbModel() {
        return TranslationsDao.instance().getTranslationsDbModel();
    }

    private void saveTranslations() {
        TranslationsDao dao = TranslationsDao.instance();
        // Old rows are deleted first, so the database holds a single set whose version and
        // language updateToVersion compares later.
        dao.deleteAll();
        TranslationsDbModel model = new TranslationsDbModel(translations.getVersion(), gsonParser.toJson(translations), translations.getLanguage());
        dao.createOrUpdate(model);
    }

    public Translations getTranslations() {
        return translations;
    }
    
    /**
     * Return string value for current translations by key value
     * @param key
     * @return if not exists in translations return empty string.
     */
    public String getString(String key){
    	// Keys missing from the current translations yield "".
    	return translationWrapper == null ? "" : translationWrapper.getLabelValue(key);
    }

    /**
     * Reset translations
     */
    public void reset() {
        TranslationsDao.instance().deleteAll();
        translations = null;
        // A fresh wrapper has an empty map, so getString returns "" for every key until
        // translations load again.
        translationWrapper = new TranslationWrapper();
    }
}
