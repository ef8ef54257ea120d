/*
 * Shows one extra page as two WebViews, a title and a description, each loaded with an HTML
 * template built from colour resources and a bundled font. The page lives in a Serializable
 * holder. It is set through setExtraPage before display, or replaced from saved state or from the
 * STATES_KEY argument, and onCreateView renders it right after that. onResume asks the shared
 * controller for the page list. If the list is absent, it shows a spinner and starts a load;
 * otherwise it makes the WebViews visible and hides the spinner.
 */
package com.renbevex.olamobiapp.ui.extrapages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.model.extraPages.ExtraPage;
import com.renbevex.olamobiapp.model.extraPages.ExtraPages;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.controllers.ExtraPagesController;

import java.io.Serializable;

public class ExtraPageFragment extends BaseFragment {

    private static final String EXTRA_PAGE = "extra_page";
    private ViewGroup rootView;
    /**
     * Created in the constructor so setExtraPage works before the view exists; saved whole on
     * rotation.
     */
    private Holder holder;
    @InjectView(R.id.txtTitleItemExtraPage)
    WebView txtTitleItemExtraPage;

    @InjectView(R.id.txtDescriptionItemExtraPage)
    WebView txtDescriptionItemExtraPage;

    private ExtraPages extraPages;

    public ExtraPageFragment() {
        super();
        holder = new Holder();
    }

    public static Fragment newInstance() {
        return new ExtraPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the two WebView fields from this tree.
        rootView = (ViewGroup) inflater.inflate(R.layout.extrapages_details, null);
        ButterKnife.inject(this, rootView);

        // Do saved instance state
        doSavedInstanceState(savedInstanceState);
        // Runs after the saved-state restore, so a holder passed in the arguments replaces one
        // restored from the bundle.
        initWithArguments();
        // Needs holder.extraPage to be set, since it reads the page's title and description.
        setLabelsValues();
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
        outState.putSerializable(EXTRA_PAGE, holder);
    }

    /**
     * Check the savedInstanceState.
     *
     * @param savedInstanceState Bundle
     */
    private void doSavedInstanceState(Bundle savedInstanceState) {
        // On first creation there is no bundle, so the constructor's holder is kept.
        if (savedInstanceState == null) return;
        // get the holder
        holder = (ExtraPageFragment.Holder) savedInstanceState.getSerializable(EXTRA_PAGE);
    }

    private void setLabelsValues() {

        // The colour int is printed as hex and its first two digits (alpha) are dropped; for
        // example 0xFF336699 gives "ff336699", then "#336699".
        String backgroundColor = "#"+ Integer.toHexString(getResources().getColor(R.color.extra_pages_background_color)).substring(2);
        String textColor = "#"+Integer.toHexString(getResources().getColor(R.color.extra_pages_text_color)).substring(2);
        String sizeTitle = "20pt";

        String core = "<html><style>@font-face {\n" +
                "   font-family: Brandon;\n" +
                "   src: url(\"file:///android_asset/fonts/brandon_reg.ttf\")\n" +
                "}\n"+
                "a:link {\n" +
                "   color: #FFFFFF;\n" +
                "}\n" +
                "a:visited {\n" +
                "   color: #FFFFFF;\n" +
                "}\n" +
                "a:hover {\n" +
                "   color: #FFFFFF;\n" +
                "}\n" +
                "a:active {\n" +
                "   color: #FFFFFF;\n" +
                "}\n"+
                "</style>";

        // The title body also opens a justified paragraph and a 20pt span. The "</p>" appended
        // when loading closes the paragraph.
        String bodyTextTitle = "<body style=\"font-family:Brandon;text-shadow: 1px 1px #000000;text-size:22px;" + "background-color:"+ backgroundColor +";\" " +">" + "<font color=" + textColor + ">" + "<p style=\"text-align: justify;\">" + "<span style=\"font-size: "+sizeTitle+";\">";
        String bodyTextDescription = "<body style=\"font-family:Brandon;text-shadow: 1px 1px #000000;text-size:14px;" +"background-color:"+ backgroundColor +";\" " +">" + "<font color=" + textColor + ">";
        String foot = "</font></body></html>";

        // Strips inline justify rules from the page's own HTML. replaceAll treats the text as a
        // regex, which here contains no special characters.
        String title = holder.extraPage.getTitle().replaceAll("text-align: justify;", "");
        String description = holder.extraPage.getDescription().replaceAll("text-align: justify;", "");

        // Loads the assembled page with a fixed base URL, against which relative links in the
        // content resolve.
        txtTitleItemExtraPage.loadDataWithBaseURL("http://app.example", core + bodyTextTitle + title + "</p>"+ foot, "text/html", "UTF-8" ,null);
        txtDescriptionItemExtraPage.loadDataWithBaseURL("http://app.example",core + bodyTextDescription + description + foot, "text/html", "UTF-8" ,null);
    }

    /**
     * Check arguments and create the corresponding holder.
     */
    private void initWithArguments() {
        // get the arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            // get the holder
            holder = (ExtraPageFragment.Holder) arguments.getSerializable(AppConstants.STATES_KEY);
        }
    }

    protected void fillView() {
        extraPages = ExtraPagesController.instance().getExtraPages();
        // A null list means the controller has not loaded the pages yet.
        if (extraPages == null) requestItems();
        else modelChange();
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
        // Only reveals the views; their HTML was already loaded in onCreateView.
        txtTitleItemExtraPage.setVisibility(View.VISIBLE);
        txtDescriptionItemExtraPage.setVisibility(View.VISIBLE);

        hideLoading();
    }

    /**
     * PaginationExtraPagesFragment's adapter calls this right after newInstance, before the
     * fragment creates its view.
     */
    public void setExtraPage(ExtraPage extraPage) {
        holder.extraPage = extraPage;
    }

    public ExtraPage getExtraPage(){
        return holder.extraPage;
    }
    

    /**
     * This class represents a holder, useful when the orientation change.
     */
    public static class Holder implements Serializable {

        /**
         * Fixed so a holder saved in a bundle can be read back by this class.
         */
        private static final long serialVersionUID = -7181420168594207314L;

        public ExtraPage extraPage;

    }

}
