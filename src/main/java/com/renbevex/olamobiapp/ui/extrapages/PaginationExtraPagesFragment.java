package com.renbevex.olamobiapp.ui.extrapages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.model.extraPages.ExtraPage;
import com.renbevex.olamobiapp.model.extraPages.ExtraPages;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;

import java.io.Serializable;

public class PaginationExtraPagesFragment extends BaseFragment {

    private static final String EXTRA_PAGES_KEY = "extra_pages_key";

    private Holder holder;
    private ViewPager pager;
    private PagerAdapter adapter;

    public PaginationExtraPagesFragment() {
        super();
        // Create the holder
        holder = new Holder();
    }

    /**
     * Order matters: the holder is settled from saved state, then arguments, before the adapter
     * reads it, and the pager must exist before adapters and listeners use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create the root view
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.extra_pages_pagination_fragment, null, false);

        // Do saved instance state
        doSavedInstanceState(savedInstanceState);

        // Get the arguments
        initWithArguments();

        // Initialize views
        initViews(rootView);

        // Initializes the adapter
        initAdapters();

        // Set listeners
        setListeners();

        // Set states
        setStates(holder);


        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again for this fragment has a new pager, which gets a new adapter.
        adapter = null;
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

    /**
     * Init view.
     *
     * @param rootView ViewGroup
     */
    private void initViews(ViewGroup rootView) {
        pager = (ViewPager) rootView.findViewById(R.id.viewPagerExtraPages);
        // Keeps three pages on each side alive, so up to seven ExtraPageFragments exist at once.
        pager.setOffscreenPageLimit(3);
    }

    /**
     * Sets up listeners.
     */
    private void setListeners() {

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Save the position
                holder.sectionSelectionPosition = position;
                // Needs holder.extraPages set. The selected page's title labels the analytics
                // action.
                GoogleAnalyticsController.instance().sendAction("terms & policy",holder.extraPages.getExtraPages().get(position).getTitle(),"view item terms & policy");
            }

        });
    }

    /**
     * Initializes fragments.
     */
    private void initAdapters() {
        // if adapter is null creates based on the size
        if (adapter == null) {
            // create the adapter
            adapter = new PagerAdapter(getChildFragmentManager(), holder);

            // getCount reads holder.extraPages, so setExtraPages must be called before the view is
            // created.
            pager.setAdapter(adapter);
        } else {
            // only update holder
            adapter.holder = holder;
        }

        // hide the pager
        pager.setVisibility(View.GONE);
        // The pager stays hidden until this runs, so it opens straight on the chosen page rather
        // than showing page 0 first. Passing false skips the smooth scroll.
        pager.post(new Runnable() {
            @Override
            public void run() {
                // Set the fragment at the position
                pager.setCurrentItem(holder.sectionSelectionPosition, false);

                // and visible the pager again
                pager.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets the section selection position.
     *
     * @param sectionSelectionPosition int
     */
    public void setSectionSelectionPosition(int sectionSelectionPosition) {
        // Read when the view is built, so set it before the fragment is shown. The default 0 opens
        // the first page.
        holder.sectionSelectionPosition = sectionSelectionPosition;
    }

    public void setExtraPages(ExtraPages extraPages) {
        holder.extraPages = extraPages;
    }

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter {

        public Holder holder;

        public PagerAdapter(FragmentManager fragmentManager, Holder holder) {
            super(fragmentManager);
            this.holder = holder;

        }

        @Override
        public int getCount() {
            // The holder must carry a non-null ExtraPages whose list is non-null.
            return holder.extraPages.getExtraPages().size();
        }

        @Override
        public Fragment getItem(int position) {


            // Stays null when the list entry at this position is null.
            ExtraPageFragment fragment = null;
            // get the extra page
            ExtraPage extraPage = holder.extraPages.getExtraPages().get(position);

            if (extraPage != null) {
                // create the fragment
                fragment = (ExtraPageFragment) ExtraPageFragment.newInstance();

                fragment.setExtraPage(extraPage);

            }
            // return the fragment
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return "";
        }

        /**
         * After the pager's own handling, also removes the page fragment in a separate transaction
         * through that fragment's own manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Call the callback method
            super.destroyItem(container, position, object);

            // Check the position
            if (position <= getCount()) {
                // Get the manager
                FragmentManager manager = ((Fragment) object).getFragmentManager();

                // Create the transaction
                FragmentTransaction trans = manager.beginTransaction();

                // Remove the old fragment
                trans.remove((Fragment) object);

                // Commit the changes
                trans.commit();
            }
        }
    }

    /**
     * This class represents a holder, useful when the orientation change.
     */
    public static class Holder implements Serializable {

        /**
         * Fixed so saved state stays readable when the class is rebuilt. ExtraPages must be
         * Serializable for saving to succeed.
         */
        private static final long serialVersionUID = 889118706003089408L;

        public int sectionSelectionPosition = 0;

        /**
         * Private, yet the outer fragment and the adapter read it directly, which Java allows for
         * nested classes.
         */
        private ExtraPages extraPages;
    }

}
