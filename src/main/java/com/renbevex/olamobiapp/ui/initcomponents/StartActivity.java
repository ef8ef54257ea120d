package com.renbevex.olamobiapp.ui.initcomponents;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.model.version.AppInit;
import com.renbevex.olamobiapp.requests.callbacks.ErrorNetworkCallback;
import com.renbevex.olamobiapp.requests.commands.version.GetInitSettingsCommand;
import com.renbevex.olamobiapp.ui.categories.callbacks.CategoriesCallback;
import com.renbevex.olamobiapp.ui.common.BaseActivity;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.common.dialogs.ServerErrorDialog;
import com.renbevex.olamobiapp.ui.extrapages.callback.ExtraPagesCallback;
import com.renbevex.olamobiapp.ui.initcomponents.callbacks.TranslationsCallback;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.CacheUtils;
import com.renbevex.olamobiapp.utils.controllers.CategoriesController;
import com.renbevex.olamobiapp.utils.controllers.ExtraPagesController;
import com.renbevex.olamobiapp.utils.controllers.ServerCommunicationController;
import com.renbevex.olamobiapp.utils.controllers.TokenController;
import com.renbevex.olamobiapp.utils.history.common.HistoryController;
import com.renbevex.olamobiapp.utils.history.tablet.TabletHistoryController;
import com.squareup.otto.Subscribe;

/**
 * The Class StartActivity.
 */
public class StartActivity extends BaseActivity {

    /**
     * The has categories.
     */
    private boolean hasCategories = false;
    /**
     * Has received translations
     */
    private boolean hasReceivedTranslations = false;
    /** has extra pages.  */
    private boolean hasExtraPages = false;

    /*
     * (non-Javadoc)
     *
     * @see com.renbevex.olamobiapp.ui.common.BaseActivity#onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before any layout using its views is inflated, so this comes
        // before setContentView.
        Fresco.initialize(getApplicationContext());
        setContentView(R.layout.start_activity);
        manageStartActivity();
    }

    /**
     * Manage application restarting.
     */
    private void manageStartActivity() {
        Bundle extras = getIntent().getExtras();
        // Only a "restartApp" extra of true clears state, as LanguagesDialogFragment sends after a
        // language change; a missing bundle or extra leaves caches as they are.
        if (extras != null && extras.getBoolean(AppConstants.RESTART_APP_KEY)) {
            resetApp();
        }
    }

    /**
     * Reset state of application
     */
    private void resetApp() {
        // The flags are cleared together with caches and controllers, so categories, translations
        // and extra pages must all arrive again before the home screen opens.
        hasCategories = false;
        hasReceivedTranslations = false;
        hasExtraPages = false;
        CacheUtils.getInstance().clear();
        transController.reset();
        HistoryController.instance().resetHistory();
        TabletHistoryController.instance().resetHistory();
        CategoriesController.instance().reset();
        ExtraPagesController.instance().reset();
    }

    /**
     * Only delegates: the three flags are not saved, so a recreated activity starts with all of
     * them false.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the init request is sent again each time this screen returns to
        // the foreground until it finishes.
        AppEventsLogger.activateApp(getApplicationContext(), getResources().getString(R.string.facebook_app_id));

        if (CommonApplicationController.instance().isNetworkAvailable()) {
            ServerCommunicationController.instance().sendRequestCommand(new GetInitSettingsCommand());
        } else {

            // INTERNET CONNECTION NOT AVAILABLE
            // if I already have cached data, I skip this part
            if (CacheUtils.getInstance().haveCache()) {
                // Offline with cached data goes straight to home, with the stored translations;
                // offline without it only shows a toast and stays here until the next resume.
                transController.initFromDb();
                goToHomeActivity();
            } else {
                showNoInternetMessage();
            }
        }
    }

    /**
     * CALLBACKS
     * */

    /**
     * On received version of apps.
     *
     * @param appInit the app version
     */
    @Subscribe
    public void onReceivedAppVersions(AppInit appInit) {
        // INIT TOKEN
        TokenController.saveToken(appInit.getToken());

        // INIT TRANSLATIONS
        transController.updateToVersion(appInit);

        // INIT CATEGORIES
        CategoriesController.instance().updateToVersion(appInit);

        // INIT STATIC PAGES
        ExtraPagesController.instance().updateToVersion(appInit);
    }

    /**
     * On received categories.
     */
    @Subscribe
    public void onReceivedCategories(CategoriesCallback categoriesCallback) {
        // Each of the three callbacks sets its flag and then checks all three, so arrival order
        // does not matter; home opens when the last one arrives.
        this.hasCategories = true;
        onServerResponseReceived();
    }

    /**
     * On received translations.
     */
    @Subscribe
    public void onReceivedTranslations(TranslationsCallback translationCallback) {
        this.hasReceivedTranslations = true;
        onServerResponseReceived();
    }

    /**
     * On received extra pages.
     * @param extraPagesCallback the callback
     */
    @Subscribe
    public void onReceivedExtraPages(ExtraPagesCallback extraPagesCallback) {
        this.hasExtraPages = true;
        onServerResponseReceived();
    }

    /**
     * On server response is ready.
     */
    private void onServerResponseReceived() {
        // if I have categories, translations and extra pages I switch activity
        if (hasReceivedTranslations && hasCategories && hasExtraPages) {
            goToHomeActivity();
        }
    }

    /**
     * Go to home activity.
     */
    private void goToHomeActivity() {
        // Finishing this activity means back from MainActivity does not return to the start
        // screen.
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.renbevex.olamobiapp.ui.common.IBaseView#hideLoading()
     */
    @Override
    public void hideLoading() {
        // NOT USED

    }

    /*
     * (non-Javadoc)
     *
     * @see com.renbevex.olamobiapp.ui.common.IBaseView#showLoading()
     */
    @Override
    public void showLoading() {
        // NOT USED

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.renbevex.olamobiapp.ui.common.BaseActivity#onErrorNetworkResponse
     * (com.renbevex.olamobiapp.requests.callbacks.ErrorNetworkCallback)
     */
    @Override
    @Subscribe
    public void onErrorNetworkResponse(ErrorNetworkCallback callback) {
        // Errors with a null status are ignored, and this screen keeps waiting for responses.
        if (callback.getStatus() != null) {
            if (CacheUtils.getInstance().haveCache()) {
                // With cached data the app proceeds to home despite the error.
                goToHomeActivity();
            } else {
                new ServerErrorDialog(this) {
                    @Override
                    protected void onConfirm() {
                        // Confirming ends the whole process, not only this activity, because there
                        // is nothing cached to show.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }.show();
            }
        }
    }
}
