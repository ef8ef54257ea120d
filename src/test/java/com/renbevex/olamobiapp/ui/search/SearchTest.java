/*
 * Runs the main activity under Robolectric and drives its header search: a query is typed into the
 * search view and submitted, then the fragment in the container, its item list and its no-results
 * text are checked. The helpers share one path: content finds the container's fragment, search
 * waits for a SearchFragment with the loading view hidden, and items and message read what that
 * fragment shows. One test covers an empty query, a query with matches and one with none. The
 * other cuts the network after a first search, then checks that a new word gets no results while
 * the first word returns as many items as before.
 */
package com.renbevex.olamobiapp.ui.search;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the header, its empty query and its no-results message; results kept per word. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<Item> items(Fragment list) {
        // The cast chain assumes the fragment is a SearchFragment whose states object is a
        // RequestItemsHolderCallback; any other fragment makes the cast throw ClassCastException.
        return ((RequestItemsHolderCallback) ((SearchFragment) list).getStates()).getItemsList();
    }

    /** Opens the header's search field, types the words and submits them; returns the list shown. */
    private static SearchFragment search(MainActivity main, String words) throws Exception {
        main.findViewById(R.id.searchLayout).performClick();
        ((SearchView) main.findViewById(R.id.searchView)).setQuery(words, true);
        TestApp.idle(300);
        // The condition yields null until the container holds a SearchFragment and the loading
        // view is not visible, so a list that is still loading does not satisfy it.
        return TestApp.waitFor("the search's list", () -> content(main) instanceof SearchFragment
                && main.findViewById(R.id.loadingView).getVisibility() != View.VISIBLE ? (SearchFragment) content(main) : null);
    }

    private static String message(Fragment list) {
        return ((TextView) list.getView().findViewById(R.id.txtNoItemsByCriteriaMessage)).getText().toString();
    }

    @Test
    public void searchListsMatchesOrSaysThereAreNone() throws Exception {
        MainActivity main = TestApp.startApp();
        main.findViewById(R.id.searchLayout).performClick();
        ((SearchView) main.findViewById(R.id.searchView)).setQuery("", true);
        TestApp.idle(300);
        assertTrue("an empty query is ignored", content(main) instanceof FiltersFragment);

        SearchFragment results = search(main, "owl");
        assertFalse(items(results).isEmpty());
        for (Item item : items(results)) {
            // Only titles are checked, lower-cased, so every item returned must carry the word in
            // its title; an item matched on some other text would fail here.
            assertTrue(item.getTitle().toLowerCase().contains("owl"));
        }

        results = search(main, "zzqx");
        assertTrue(items(results).isEmpty());
        assertEquals(View.VISIBLE, results.getView().findViewById(R.id.noItemsByCriteriaLayout).getVisibility());
        // The expected text is the translated no-results string followed by a space, a colon, a
        // space and the query in double quotes, as in the string then : "zzqx".
        assertEquals(TranslationsController.instance().getString(StringsIds.NO_SEARCH_RESULTS_KEY) + " : \"zzqx\"", message(results));
    }

    @Test
    public void offlineEachWordShowsOnlyItsOwnResults() throws Exception {
        MainActivity main = TestApp.startApp();
        List<Item> owls = items(search(main, "owl"));
        main.findViewById(R.id.drawerMenuIconLayout).performClick();
        ListView menu = main.findViewById(R.id.drawer);
        // The drawer's first row at position 0 leads home, and the wait below needs
        // FiltersFragment in the container with the loading view hidden before the network is cut.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        TestApp.waitFor("home", () -> content(main) instanceof FiltersFragment
                && main.findViewById(R.id.loadingView).getVisibility() != View.VISIBLE);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info on the shadowed ConnectivityManager makes the device look
        // offline to code that asks that manager; it comes after the first owl search, so that
        // search ran online.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SearchFragment foxes = search(main, "fox");
        assertTrue(items(foxes).isEmpty());
        // startsWith rather than equals: only the translated cannot-retrieve text at the start is
        // fixed, and whatever follows it is not checked.
        assertTrue(message(foxes).startsWith(TranslationsController.instance().getString(StringsIds.CANNOT_RETRIEVE_ITEMS_KEY)));
        // Offline, the owl search must give the same count as the online one, while fox gave none,
        // so each word keeps only its own results.
        assertEquals(owls.size(), items(search(main, "owl")).size());
    }
}
