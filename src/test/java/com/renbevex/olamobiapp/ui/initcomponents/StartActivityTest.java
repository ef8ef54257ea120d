/*
 * Checks the start's handshake and its answers when the server cannot be had. A normal start
 * leaves a token, the English translations, the categories and the About Us page, then opens home.
 * With the olamobi.scheme property cleared, the init settings URL uses https. With the cache
 * emptied, StartActivity opens nothing: it shows a toast when offline, and an alert dialog when
 * the server errs.
 */
package com.renbevex.olamobiapp.ui.initcomponents;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.eventbus.UrlBuilder;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.extrapages.ExtraPagesKeys;
import com.renbevex.olamobiapp.utils.CacheUtils;
import com.renbevex.olamobiapp.utils.controllers.CategoriesController;
import com.renbevex.olamobiapp.utils.controllers.ExtraPagesController;
import com.renbevex.olamobiapp.utils.controllers.TokenController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's handshake, and its answers when the server cannot be had. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startKeepsTheTokenAndDataThenOpensHome() throws Exception {
        MainActivity main = TestApp.startApp();
        assertNotNull(main);
        assertNotNull(TokenController.getToken());
        // "Home" is the English value that the handshake stored for HOME_KEY.
        assertEquals("Home", TranslationsController.instance().getString(StringsIds.HOME_KEY));
        assertFalse(CategoriesController.instance().getCategoriesList().isEmpty());
        assertNotNull(ExtraPagesController.instance().getPolicyPage(ExtraPagesKeys.ABOUT_US));
    }

    /** Unless a setting says otherwise, the app talks to its server over HTTPS. */
    @Test
    public void theServerIsAskedOverHttps() throws Exception {
        TestApp.backend();
        // The property is saved, cleared for the check, then put back in finally, so later tests
        // see it as it was.
        String scheme = System.getProperty("olamobi.scheme");
        System.clearProperty("olamobi.scheme");
        try {
            assertEquals("https", Uri.parse(UrlBuilder.buildGetInitSettingsUrl()).getScheme());
        } finally {
            System.setProperty("olamobi.scheme", scheme);
        }
    }

    @Test
    public void offlineWithoutCacheToastsAndStays() throws Exception {
        TestApp.backend();
        // With the cache emptied, the start has no stored data to fall back on.
        CacheUtils.getInstance().clear();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With null active network info, the shadow reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        StartActivity start = TestApp.launch(StartActivity.class, null);
        TestApp.idle(300);
        assertNotNull("a toast", ShadowToast.getTextOfLatestToast());
        // No started activity means the start did not go on to home.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void serverErrorWithoutCacheShowsTheErrorDialog() throws Exception {
        TestApp.backend();
        CacheUtils.getInstance().clear();
        // The launch and its checks run inside TestApp.withServer with this address.
        TestApp.withServer("127.0.0.1:1", () -> {
            StartActivity start = TestApp.launch(StartActivity.class, null);
            // The latest alert dialog is null until one shows, which keeps waitFor polling.
            AlertDialog dialog = TestApp.waitFor("the server error dialog", ShadowAlertDialog::getLatestAlertDialog);
            assertTrue(dialog.isShowing());
            assertNull(shadowOf(start).getNextStartedActivity());
        });
    }
}
