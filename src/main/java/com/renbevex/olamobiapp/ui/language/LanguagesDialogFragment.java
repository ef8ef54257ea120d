package com.renbevex.olamobiapp.ui.language;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.languages.Language;
import com.renbevex.olamobiapp.model.languages.LanguagesContainer;
import com.renbevex.olamobiapp.ui.common.fragments.BaseDialogFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.initcomponents.StartActivity;
import com.renbevex.olamobiapp.ui.language.adapters.LanguagesAdapter;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.List;

/**
 * The fragment that shows the list of languages to the user.
 */
public class LanguagesDialogFragment extends BaseDialogFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private static final String HOLDER_KEY = "HOLDER_KEY";

    /**
     * the list of languages
     */
    private ListView listLanguages;
    /**
     * the languages adapters
     */
    private LanguagesAdapter adapter;
    /**
     * The title languages label
     */
    private TextView labelTitleLanguages;
    /**
     * the cancel button
     */
    private TextView btnCancelLanguage;
    /**
     * the views holder
     */
    private ViewGroup rootView;
    /**
     * The fragment's holder
     */
    private Holder holder = new Holder();

    /**
     * The fragmentManger
     */
    private FragmentManager fragmentManager;

    /**
     * The code to set to the translations controller if a change is need to be
     * made
     */
    private String code;

    /**
     * Initiate the new dialog
     *
     * @return a new LanguagesDialogFragment
     */
    public static LanguagesDialogFragment newInstance() {
        return new LanguagesDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.languages_list_fragment, null, false);
        setStyle();
        // Saved state must be restored before initViews, because initAdapter reads the languages
        // from the holder.
        doSavedInstanceState(savedInstanceState);
        initViews(rootView);
        setListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        fillView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the holder keeps the language list across recreation without a new request.
        outState.putSerializable(HOLDER_KEY, holder);
    }

    /**
     * Do save instance state.
     *
     * @param savedInstanceState the saved bundle
     */
    private void doSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            holder = (Holder) savedInstanceState.getSerializable(HOLDER_KEY);
        }
    }

    /**
     * if necessary reset the app an inset the language code to
     * translationsController
     */
    private void submitLanguage() {

        LanguagesController controller = LanguagesController.instance();
        String oldCode = controller.getLanguageCode();

        // the app need a reset only if there is the necessity to change language
        if (!TextUtils.isEmpty(oldCode) &&
                (TextUtils.isEmpty(code) || oldCode.equalsIgnoreCase(code))) {
            // Reached when a stored code exists and the picked code is empty or equal ignoring
            // case, for example "EN" and "en", so no restart is needed.
            dismissDialog();
        } else {
            // Saved before the restart, so StartActivity and getLanguageCode see the new code.
            controller.saveLanguage(code);
            dismissDialog();
            resetApp();
        }
    }

    /**
     * Dismiss current dialog
     */
    private void dismissDialog() {
        dismiss();
        // getFragmentManager returns null once the fragment is detached; the remove step is then
        // skipped.
        if (getFragmentManager() != null) {
            getFragmentManager()
                    .beginTransaction().remove(this).commit();
        }
    }

    /**
     * Resets the app and move to the starting view after the user change
     * language
     */
    private void resetApp() {
        Intent myIntent = new Intent(getActivity(), StartActivity.class);
        // StartActivity reads this flag to clear caches and controllers before loading data in the
        // new language.
        myIntent.putExtra(AppConstants.RESTART_APP_KEY, true);
        getActivity().startActivity(myIntent);
        // Finishing the current activity keeps back from returning to a screen in the old
        // language.
        getActivity().finish();
    }

    /**
     * Initialization of views. <br/>
     * From here will be called methods for initialize button and listview
     *
     * @param rootView the holder view
     */
    private void initViews(ViewGroup rootView) {
        listLanguages = (ListView) rootView.findViewById(R.id.listLanguages);
        labelTitleLanguages = (TextView) rootView.findViewById(R.id.labelTitleLanguages);
        btnCancelLanguage = (TextView) rootView.findViewById(R.id.btnCancelLanguage);
        initAdapter();
    }

    /**
     * init adapter.
     */
    protected void initAdapter() {
        // holder.languages must be set by now; it comes from showDialog before the dialog is
        // shown, or from saved state.
        adapter = new LanguagesAdapter(holder.getLanguages());
        listLanguages.setItemsCanFocus(false);
        listLanguages.setAdapter(adapter);
    }

    /**
     * Un-check the check mark from item's list.
     */
    private void uncheckLanguages() {
        List<Language> languages = holder.getLanguages();
        for (int i = 0; i < languages.size(); i++) {
            languages.get(i).setSelected(false);
        }
    }

    /**
     * Optionally the words could translate.
     */
    protected void fillView() {
        TranslationsController transController = TranslationsController.instance();
        labelTitleLanguages.setText(transController.getString(StringsIds.CHOOSE_LANGUAGE));
        btnCancelLanguage.setText(transController.getString(StringsIds.BTN_CONFIRMATION_CANCEL));
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnCancelLanguage) {
            dismissDialog();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All marks are cleared first, so exactly one language ends up selected.
        uncheckLanguages();
        List<Language> languages = holder.getLanguages();
        languages.get(position).setSelected(true);
        adapter.notifyDataSetChanged();

        // The code is taken on click and submitted at once; there is no separate confirm step.
        code = languages.get(position).getCode();
        submitLanguage();
    }

    /**
     * Sets the listener to the views
     */
    private void setListeners() {
        btnCancelLanguage.setOnClickListener(this);
        listLanguages.setOnItemClickListener(this);

    }

    @Subscribe
    public void onLanguagesReceived(LanguagesReceivedCallback languagesReceivedCallback) {
        holder.languages = languagesReceivedCallback.getLanguagesContainer();
        // Off the bus before showing: BaseDialogFragment registers the shown dialog on resume.
        BusProvider.getInstance().unregister(this);
        // Finishes a showDialog call that was waiting for languages, using the fragment manager
        // stored there.
        super.showDialog(fragmentManager);
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        // Kept so the dialog can be shown later, when the languages arrive.
        this.fragmentManager = fragmentManager;

        LanguagesController controller = LanguagesController.instance();
        // A null result means getLanguagesContainer has just started a request; registering here
        // lets onLanguagesReceived show the dialog once it answers.
        if (controller.getLanguagesContainer() == null) {
            BusProvider.getInstance().register(this);
        } else {
            holder.languages = controller.getLanguagesContainer();
            super.showDialog(fragmentManager);
        }
    }

    /**
     * The model of the fragment
     */
    public static class Holder implements Serializable {
        private static final long serialVersionUID = 7533951288228218762L;
        /**
         * The languages received from the server
         */
        public LanguagesContainer languages;

        public List<Language> getLanguages() {
            // Throws if languages has not been set.
            return languages.getLanguages();
        }
    }
}
