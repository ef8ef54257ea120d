/*
 * Lists the extra pages in a ListView and, on a tap, opens a paged view of all of them starting at
 * the tapped one. onCreateView posts a header-show event on the bus, restores its holder and wires
 * up the adapter. onResume either takes the page list from the shared controller or shows a
 * spinner and asks the controller to load it. The list then reaches the fragment directly or
 * through the onExtraPagesReceived bus subscriber. Both paths end in modelChange, which feeds the
 * adapter and reveals the views.
 */
package com.renbevex.olamobiapp.ui.extrapages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.extraPages.ExtraPage;
import com.renbevex.olamobiapp.model.extraPages.ExtraPages;
import com.renbevex.olamobiapp.ui.common.callbacks.OnShowHeaderCallBack;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.extrapages.adapters.ExtraPagesAdapter;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.controllers.ExtraPagesController;
import com.renbevex.olamobiapp.utils.controllers.FragmentController;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.List;

public class ExtraPagesFragment extends BaseFragment {

    private static final String EXTRA_PAGES_KEY = "extra_pages_key";
    /**
     * Saved across rotation; the page list itself is not saved and is fetched again from the
     * controller on resume.
     */
    private Holder holder;
    private ViewGroup rootView;
    @InjectView(R.id.txtTitleItemExtraPage)
    ListView listExtraPages;

    private ExtraPagesAdapter adapter;
    private ExtraPages extraPages;

    public ExtraPagesFragment() {
        super();
        holder = new Holder();
    }

    public static Fragment newInstance() {
        return new ExtraPagesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.extrapages_list_fragment, null);
        ButterKnife.inject(this, rootView);
        // Posted before the list is filled, as soon as the view is inflated.
        BusProvider.getInstance().post(new OnShowHeaderCallBack());
        // Do saved instance state
        doSavedInstanceState(savedInstanceState);
        // Runs after the saved-state restore, so a holder passed in the arguments replaces one
        // restored from the bundle.
        initWithArguments();
        initViews();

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

        // Save holder
        outState.putSerializable(EXTRA_PAGES_KEY, holder);
    }

    /**
     * Check the savedInstanceState.
     *
     * @param savedInstanceState Bundle
     */
    private void doSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        // get the holder
        holder = (Holder) savedInstanceState.getSerializable(EXTRA_PAGES_KEY);
    }


    private void initViews() {
        initAdapter();
    }

    /**
     * Initializes adapters.
     */
    protected void initAdapter() {
        adapter = new ExtraPagesAdapter();
        // Hands over the tapped row's position and the current page list; tapping the third row
        // passes 2, so the pager opens on the third page.
        listExtraPages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PaginationExtraPagesFragment fragment = new PaginationExtraPagesFragment();
                fragment.setSectionSelectionPosition(position);
                fragment.setExtraPages(extraPages);
                // Replaces the content and keeps this list in history so back returns to it.
                FragmentController.instance().changeContentFragmentWithHistory(getActivity(), fragment);
            }
        });
        listExtraPages.setAdapter(adapter);
    }

    /**
     * Check arguments and create the corresponding holder.
     */
    private void initWithArguments() {
        // get the arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            // get the holder
            holder = (Holder) arguments.getSerializable(AppConstants.STATES_KEY);
        }
    }


    protected void fillView() {
        extraPages = ExtraPagesController.instance().getExtraPages();
        // A null list means the pages are not loaded yet.
        if (extraPages == null) requestItems();
        else modelChange();
    }

    /**
     * Listen to the event change model.
     *
     * @param event ExtraPages
     */
    @Subscribe
    public void onExtraPagesReceived(ExtraPages event) {
        // Stored before modelChange, which reads the field rather than the event.
        extraPages = event;
        modelChange();
    }

    /**
     * Request extra pages.
     */
    private void requestItems() {
        showLoading();
        ExtraPagesController.instance().initExtraPages();
    }

    /**
     * Method invoke when model change, set values in view.
     */
    private void modelChange() {
        // The local list shadows the field holding the whole ExtraPages model.
        List<ExtraPage> extraPages = this.extraPages.getExtraPages();
        adapter.modelChange(extraPages);
        listExtraPages.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        hideLoading();
    }

    public void setExtraPage(ExtraPage extraPage) {
        holder.extraPage = extraPage;
    }

    /**
     * This class represents a holder, useful when the orientation change.
     */
    public static class Holder implements Serializable {

        /**
         * Fixed so a holder saved in a bundle can be read back by this class.
         */
        private static final long serialVersionUID = 871582815500450833L;

        public ExtraPage extraPage;
    }

}
