/*
 * Tests the language list in the drawer. Picking another language makes MainActivity start
 * StartActivity and finish itself, and the restarted start loads that language's translations.
 * Picking the language in use only closes the list. A third test keeps the stored translations,
 * resets the controller, goes offline and starts again, and home opens in English. pick opens the
 * list, waits for the resumed dialog by its tag and clicks the row whose name matches.
 */
package com.renbevex.olamobiapp.ui.language;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.db.dao.TranslationsDao;
import com.renbevex.olamobiapp.db.model.TranslationsDbModel;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.initcomponents.StartActivity;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The language list and the restart in the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void leave() {
        TestApp.finish();
    }

    /** Each test starts in English, whatever an earlier one chose. */
    @Before
    public void english() {
        LanguagesController.instance().saveLanguage("en");
    }

    /** Another language from get_langs.php restarts the app through StartActivity, in it. */
    @Test
    public void anotherLanguageRestartsTheAppInIt() throws Exception {
        MainActivity main = TestApp.startApp();
        pick(main, "Português");
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        // MainActivity finishes itself right after it starts the restart.
        assertTrue(main.isFinishing());
        StartActivity start = TestApp.launch(StartActivity.class, restart);
        // Returns once the restarted start has opened home, so its translations have been loaded
        // by then.
        TestApp.waitFor("home opens", () -> shadowOf(start).getNextStartedActivity());
        // The Portuguese value comes from the translations the restarted start loaded.
        assertEquals("Início", TranslationsController.instance().getString(StringsIds.HOME_KEY));
    }

    /** The language in use is no change: the list closes and nothing restarts. */
    @Test
    public void theLanguageInUseDoesNotRestart() throws Exception {
        MainActivity main = TestApp.startApp();
        LanguagesDialogFragment dialog = pick(main, "English");
        // The dialog leaves the fragment manager once the list closes.
        TestApp.waitFor("the list closes", () -> !dialog.isAdded());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    /** Offline with cached lists, home opens in the stored translations. */
    @Test
    public void offlineWithACacheStartsInTheStoredTranslations() throws Exception {
        MainActivity main = TestApp.startApp();
        // the lists are cached when they pause, once they hold items
        TestApp.waitFor("home's lists", () -> main.findViewById(R.id.loadingView).getVisibility() != View.VISIBLE);
        // The stored row is read before the reset, so it can be written back as the database that
        // survives.
        TranslationsDbModel stored = TranslationsDao.instance().getTranslationsDbModel();
        TranslationsController.instance().reset(); // the process ends;
        TranslationsDao.instance().createOrUpdate(stored); // its database stays
        TestApp.finish();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the start must fall back on what is stored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartActivity start = TestApp.launch(StartActivity.class, null);
        TestApp.waitFor("home opens", () -> shadowOf(start).getNextStartedActivity());
        // Still English: the value came from the database, not from the server.
        assertEquals("Home", TranslationsController.instance().getString(StringsIds.HOME_KEY));
    }

    /** Taps the drawer's Languages row, then the language shown under the given name. */
    private static LanguagesDialogFragment pick(MainActivity main, String name) {
        TestApp.tapDrawerRow(main, "Languages");
        LanguagesDialogFragment dialog = TestApp.waitFor("the language list", () -> {
            // The dialog is found by its class name used as the tag; it is used only once resumed,
            // when its view exists.
            LanguagesDialogFragment shown = (LanguagesDialogFragment) main.getSupportFragmentManager()
                    .findFragmentByTag(LanguagesDialogFragment.class.getName());
            return shown != null && shown.isResumed() ? shown : null;
        });
        ListView list = dialog.getView().findViewById(R.id.listLanguages);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row afresh, so rows beyond the screen
            // are checked too.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.txtNameLanguage);
            if (name.equals(row.getText().toString())) {
                // If no row matches, nothing is clicked and the dialog is still returned.
                list.performItemClick(row, i, i);
            }
        }
        return dialog;
    }
}
