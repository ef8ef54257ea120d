package com.renbevex.olamobiapp.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.requests.callbacks.ErrorNetworkCallback;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the app's activities. The activity is on the bus from onCreate to onDestroy, so events
 * posted while its fragments are created, or while another activity is in front, still reach it.
 * Otto only sees the subscribers declared in the subclass itself.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected TranslationsController transController = TranslationsController.instance();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the default font that CommonApplicationController configures.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    public void showNoInternetMessage() {
        String text = transController.getString(StringsIds.NO_INTERNET_CONNECTION_KEY);
        if (TextUtils.isEmpty(text)) {
            // Falls back to the bundled string when the translated text is empty, for example
            // before any translations have been loaded.
            text = getString(R.string.no_internet_connection);
        }
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A request failed. Subclasses that react declare it again with @Subscribe.
     */
    public void onErrorNetworkResponse(ErrorNetworkCallback callback) {
    }
}
