/*
 * Checks that the translations, categories and extra pages controllers fetch their data from the
 * backend only when the init reply's version for that set or its language changes, and otherwise
 * keep their database copies. The test registers one Events subscriber on the Otto bus, gets a
 * real init reply from the backend, then calls update four times in a row. Each update resets the
 * counters, asks all three controllers to update, waits until three callbacks have arrived and
 * returns how many fetched replies came in between.
 */
package com.renbevex.olamobiapp.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.categories.Categories;
import com.renbevex.olamobiapp.model.extraPages.ExtraPages;
import com.renbevex.olamobiapp.model.languages.Translations;
import com.renbevex.olamobiapp.model.version.AppInit;
import com.renbevex.olamobiapp.requests.commands.version.GetInitSettingsCommand;
import com.renbevex.olamobiapp.ui.categories.callbacks.CategoriesCallback;
import com.renbevex.olamobiapp.ui.extrapages.callback.ExtraPagesCallback;
import com.renbevex.olamobiapp.ui.initcomponents.callbacks.TranslationsCallback;
import com.renbevex.olamobiapp.utils.controllers.CategoriesController;
import com.renbevex.olamobiapp.utils.controllers.ExtraPagesController;
import com.renbevex.olamobiapp.utils.controllers.ServerCommunicationController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The start's data: versioned copies kept or fetched again. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** What the bus carries: the replies fetched from the server and the controllers' callbacks. */
    public static class Events {
        /**
         * One entry for each Translations, Categories or ExtraPages reply posted on the bus, so
         * its size after an update counts the sets that were fetched rather than kept.
         */
        final List<Object> fetched = new ArrayList<>();
        /**
         * update waits for this to reach 3, one callback from each controller.
         */
        int callbacks;
        /**
         * Stays null until the init reply is posted; waitFor keeps polling while it is null.
         */
        AppInit appInit;

        @Subscribe public void on(AppInit appInit) { this.appInit = appInit; }
        @Subscribe public void on(Translations reply) { fetched.add(reply); }
        @Subscribe public void on(Categories reply) { fetched.add(reply); }
        @Subscribe public void on(ExtraPages reply) { fetched.add(reply); }
        @Subscribe public void on(TranslationsCallback callback) { callbacks++; }
        @Subscribe public void on(CategoriesCallback callback) { callbacks++; }
        @Subscribe public void on(ExtraPagesCallback callback) { callbacks++; }
    }

    private final Events events = new Events();

    /** The three data sets brought up to the given init reply; returns how many were fetched. */
    private int update(AppInit appInit) {
        // Both counters are reset first. If callbacks still held 3 from the previous update, the
        // wait would end at once and the count would be read before any reply came.
        events.fetched.clear();
        events.callbacks = 0;
        TranslationsController.instance().updateToVersion(appInit);
        CategoriesController.instance().updateToVersion(appInit);
        ExtraPagesController.instance().updateToVersion(appInit);
        TestApp.waitFor("a callback from each data set", () -> events.callbacks == 3);
        return events.fetched.size();
    }

    /**
     * Makes a copy with one property replaced by going through a Gson JSON tree, so the original
     * reply stays unchanged for later calls. The value is written as a string: categories 5 plus 1
     * becomes "6", and Gson reads a numeric string back into a number field.
     */
    private static AppInit changed(AppInit appInit, String key, Object value) {
        JsonObject json = new Gson().toJsonTree(appInit).getAsJsonObject();
        json.addProperty(key, value.toString());
        return new Gson().fromJson(json, AppInit.class);
    }

    @Test
    public void databaseCopiesAreKeptUntilANewerVersionOrAnotherLanguage() throws Exception {
        TestApp.backend();
        BusProvider.getInstance().register(events);
        ServerCommunicationController.instance().sendRequestCommand(new GetInitSettingsCommand());
        AppInit appInit = TestApp.waitFor("init.php", () -> events.appInit);

        // These four results depend on their order. Each one relies on the copies and versions
        // that the previous update stored. The second call returns 0 only because the first call
        // saved all three sets at those versions.
        assertEquals("first start fetches all three", 3, update(appInit));
        assertEquals("same versions: kept", 0, update(appInit));
        assertEquals("newer categories: only they", 1, update(changed(appInit, "categories", appInit.getCategories() + 1)));
        assertEquals("another language: all three", 3, update(changed(appInit, "language", "pt")));
    }
}
