/*
 * Shows one item's details page: a parallax cover, a title with the rating, review text mixed with
 * thumbnails, pros and cons, the first user comment and a grid of related items. onCreateView
 * binds views, then restores the Holder from saved state and afterwards from arguments. It then
 * themes the views, fills them from holder.item and sets listeners, and these steps must run in
 * that order. The Holder is the page's shared state; it is written to the saved instance state and
 * receives related items and comments fetched through request commands. Bus subscribers keep the
 * page in step with login, logout and the expanded or collapsed review. Other details pages pick
 * up the pinch-zoomed review text size through these bus events too. Pinch zoom on the root view
 * rescales the review text, stores the new size in shared preferences and posts it on the bus.
 */
package com.renbevex.olamobiapp.ui.pagedetails;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrolix.parallaxscroll.views.ParallaxScrollView;
import com.lanrolix.parallaxscroll.views.ScrollStates;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.categories.Category;
import com.renbevex.olamobiapp.model.comments.Comment;
import com.renbevex.olamobiapp.model.comments.Comments;
import com.renbevex.olamobiapp.model.common.RequestEntity;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.model.items.Items;
import com.renbevex.olamobiapp.model.items.Thumbnail;
import com.renbevex.olamobiapp.requests.callbacks.PostRequestHolderCallback;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.requests.commands.download.GetDownloadCommand;
import com.renbevex.olamobiapp.requests.commands.items.GetRelatedItemsCommand;
import com.renbevex.olamobiapp.requests.commands.items.GetSyncCommentsPerItemCommand;
import com.renbevex.olamobiapp.ui.common.UserActionDispatcher;
import com.renbevex.olamobiapp.ui.common.adapters.GenericItemsAdapter;
import com.renbevex.olamobiapp.ui.common.adapters.OnRowClickListener;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.util.ColorUtils;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.common.util.header.HeaderHelper;
import com.renbevex.olamobiapp.ui.common.util.images.ImageLoader;
import com.renbevex.olamobiapp.ui.common.util.images.ImageSize;
import com.renbevex.olamobiapp.ui.common.views.textfield.WrapWidthTextView;
import com.renbevex.olamobiapp.ui.home.callbacks.ShowHideFiltersCallback;
import com.renbevex.olamobiapp.ui.like.LikesController;
import com.renbevex.olamobiapp.ui.pagedetails.adapters.RelatedItemsAdapter;
import com.renbevex.olamobiapp.ui.pagedetails.callbacks.ExpandReviewCallback;
import com.renbevex.olamobiapp.ui.pagedetails.callbacks.OnChangeDetailsTextSize;
import com.renbevex.olamobiapp.ui.pagedetails.callbacks.RelatedAppsCallback;
import com.renbevex.olamobiapp.ui.pagedetails.callbacks.SyncCommentsPerItem;
import com.renbevex.olamobiapp.ui.pagedetails.comments.AddCommentDialog;
import com.renbevex.olamobiapp.ui.pagedetails.gallery.OnGalleryItemClickListener;
import com.renbevex.olamobiapp.ui.pagedetails.gallery.ScreenShotsActivity;
import com.renbevex.olamobiapp.ui.pagedetails.utils.UrlHelper;
import com.renbevex.olamobiapp.ui.player.StartPlayerController;
import com.renbevex.olamobiapp.ui.profile.callback.LogoutCallback;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.AppLogger;
import com.renbevex.olamobiapp.utils.CustomCharacterSpan;
import com.renbevex.olamobiapp.utils.FontUtils;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.SharedPreferencesUtils;
import com.renbevex.olamobiapp.utils.UtilUI;
import com.renbevex.olamobiapp.utils.controllers.AppsFlyerController;
import com.renbevex.olamobiapp.utils.controllers.CategoriesController;
import com.renbevex.olamobiapp.utils.controllers.FacebookController;
import com.renbevex.olamobiapp.utils.controllers.FiltersController;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;
import com.renbevex.olamobiapp.utils.controllers.UserProfileController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemDetailsFragment extends BaseFragment implements View.OnClickListener, OnRowClickListener,
        OnGalleryItemClickListener, ParallaxScrollView.OnScrollViewListener, View.OnTouchListener {

    private static final int REVIEW_VERSION_1 = 1;
    private static final int REVIEW_VERSION_2 = 2;
    private static final String GALLERY_PLACE_TAG = "\\[gallery\\]";
    private static final String GALLERY_PLACE_TAG_V1 = "[gallery]";
    private static final String IMG_PLACE_TAG = "\\[image\\]";
    private static final String IMG_PLACE_TAG_V2 = "[image]";
    private static final String ITEM_DETAILS = "ITEM_DETAILS";
    private static final String DESCRIPTION_SIZE = "descriptionSize";
    private static final String HOLDER_KEY = "holder_key";
    /**
     * Formats comment timestamps in setComment. The pattern comes from
     * AppConstants.SIMPLE_DATE_FORMATTER.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.SIMPLE_DATE_FORMATTER);

    /**
     * The view fields below are assigned by ItemDetailsFragment$$ViewInjector from the layout
     * inflated in onCreateView and are set to null by its reset. They are package-visible so that
     * class can write them.
     */
    @InjectView(R.id.txtDev)
    TextView txtDev;
    @InjectView(R.id.txtCategory)
    TextView txtCategory;
    @InjectView(R.id.txtSize)
    TextView txtSize;
    @InjectView(R.id.txtLanguage)
    TextView txtLanguage;
    @InjectView(R.id.txtTitle)
    WrapWidthTextView txtTitle;
    @InjectView(R.id.imgCover)
    SimpleDraweeView imgCover;
    @InjectView(R.id.txtDownload)
    TextView txtDownload;
    @InjectView(R.id.btnExpandReviewLabel)
    TextView btnExpandReviewLabel;
    @InjectView(R.id.imgPlay)
    ImageView imgPlay;
    @InjectView(R.id.txtOSVersion)
    TextView txtOSVersion;
    @InjectView(R.id.downloadLayout)
    ViewGroup downloadLayout;
    @InjectView(R.id.secondDownloadLayout)
    ViewGroup secondDownloadLayout;
    @InjectView(R.id.secondDownloadHeartLayout)
    ViewGroup secondDownloadHeartLayout;
    @InjectView(R.id.txtCustomReviewValue)
    TextView txtCustomReviewValue;
    @InjectView(R.id.txtCustomReviewsLabel)
    TextView txtCustomReviewsLabel;
    @InjectView(R.id.txtSecondDownload)
    TextView txtSecondDownload;
    @InjectView(R.id.txtCustomRatingValue)
    TextView txtCustomRatingValue;
    @InjectView(R.id.txtCustomReviewTitleValue)
    TextView txtCustomReviewTitleValue;
    @InjectView(R.id.txtCustomReviewAuthorDateValue)
    TextView txtCustomReviewAuthorDateValue;
    @InjectView(R.id.btnWriteReviewLabel)
    TextView btnWriteReviewLabel;
    @InjectView(R.id.btnShowMoreComments)
    TextView btnShowMoreComments;
    @InjectView(R.id.relatedGridView)
    GridView relatedGridView;
    @InjectView(R.id.detailsLayout)
    ParallaxScrollView detailsLayout;
    @InjectView(R.id.sizeLayout)
    ViewGroup sizeLayout;
    @InjectView(R.id.languageLayout)
    ViewGroup languageLayout;
    @InjectView(R.id.versionLayout)
    ViewGroup versionLayout;
    @InjectView(R.id.userReviewLayout)
    ViewGroup userReviewLayout;
    @InjectView(R.id.imgOSIcon)
    TextView imgOSIcon;
    @InjectView(R.id.imgDownload)
    TextView imgDownload;
    @InjectView(R.id.imgHeart)
    TextView imgHeart;
    @InjectView(R.id.imgSecondHeart)
    TextView imgSecondHeart;
    @InjectView(R.id.imgSecondDownload)
    TextView imgSecondDownload;
    @InjectView(R.id.imgCustomStar)
    TextView imgCustomStar;
    @InjectView(R.id.reviewContentLayout)
    ViewGroup reviewContentLayout;
    @InjectView(R.id.reviewWithGalleyLayout)
    LinearLayout reviewWithGalleyLayout;
    @InjectView(R.id.gameDetailsLayout)
    ViewGroup gameDetailsLayout;
    @InjectView(R.id.txtReviewValueTop)
    TextView txtReviewValueTop;
    @InjectView(R.id.theGoodTitle)
    TextView theGoodTitle;
    @InjectView(R.id.theBadTitle)
    TextView theBadTitle;
    @InjectView(R.id.imgTheGood)
    TextView imgTheGood;
    @InjectView(R.id.imgTheBad)
    TextView imgTheBad;
    @InjectView(R.id.theGoodBody)
    LinearLayout theGoodBody;
    @InjectView(R.id.theBadBody)
    LinearLayout theBadBody;
    @InjectView(R.id.proConsLine)
    View proConsLine;
    @InjectView(R.id.goodLine)
    View goodLine;
    @InjectView(R.id.badLine)
    View badLine;
    @InjectView(R.id.imgCoverProConsTable)
    SimpleDraweeView imgCoverProConsTable;
    @InjectView(R.id.proConsTable)
    ViewGroup proConsTable;

    /**
     * Page state shared by every method here. It starts empty, is replaced by the saved copy and
     * then by the arguments copy in onCreateView, and is written out in onSaveInstanceState.
     */
    private Holder holder = new Holder();
    private RelatedItemsAdapter relatedAdapter;
    private ViewGroup rootView;
    /**
     * Set by expandReview and consumed by the next onScrollChanged, which records the scroll
     * offset at that moment.
     */
    private boolean isStartExpand;
    /**
     * Set by collapseReview. The next onScrollChanged clears it and scrolls smoothly back to the
     * offset recorded at expand time.
     */
    private boolean isStartCollapse;
    private LayoutInflater inflater;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Holds the text views fillReviews creates for review parts after the first, each flagged as
     * heading or not. changeFontSize resizes them, and fillReviews clears the list before
     * rebuilding.
     */
    private List<ReviewsTextFieldObj> reviewViewsList = new ArrayList<>();
    private HeaderHelper headerHelper = HeaderHelper.instance();
    private UserProfile userProfile;
    private Context context;
    private FacebookController facebookController;
    private int beginExpandScrollPosition;
    /**
     * Start time of onCreateView. fillViews reports the difference to analytics as the page load
     * time.
     */
    private long displayTiming;

    public static ItemDetailsFragment newInstance() {
        return new ItemDetailsFragment();
    }

    /**
     * Steps run in a fixed order, and each depends on the one before it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        displayTiming = System.currentTimeMillis();
        this.inflater = inflater;
        rootView = (ViewGroup) inflater.inflate(R.layout.item_details__with_gallery_fragment, null, false);
        // Views must be bound before any later step touches them. Lookups search rootView, the
        // tree just inflated.
        ButterKnife.inject(this, rootView);
        userProfile = UserProfileController.instance().getUser();
        facebookController = FacebookController.instance();
        context = getActivity().getApplicationContext();
        // Saved state is read first and arguments second. When arguments exist, their Holder
        // replaces the restored one.
        doSavedInstanceState(savedInstanceState);
        initWithArguments();
        // initViews builds relatedAdapter through initAdapters, and setListeners calls
        // relatedAdapter.setListener. Calling setListeners before initViews would dereference a
        // null adapter. initViews also hides detailsLayout, and fillViews shows it again only once
        // an item is present.
        initViews();
        fillViews();
        setListeners();
        // Touches on the root are handed to the scale detector created on the next line. Its
        // ZoomGestureListener reads the saved text size when it is constructed.
        rootView.setOnTouchListener(this);
        scaleGestureDetector = new ScaleGestureDetector(getActivity(), new ZoomGestureListener());
        return rootView;
    }

    private void syncComment() {
        sendRequestCommand(new GetSyncCommentsPerItemCommand(holder.item,1,1));
    }

    private void initWithArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            holder = (Holder) arguments.getSerializable(AppConstants.STATES_KEY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under HOLDER_KEY, which differs from the AppConstants.STATES_KEY used for
        // arguments. doSavedInstanceState reads it back on recreation.
        outState.putSerializable(HOLDER_KEY,holder);
    }

    private void doSavedInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null){
            holder = (Holder) savedInstanceState.getSerializable(HOLDER_KEY);
        }
    }

    /**
     * Rebuilds what depends on screen size. Thumbnail sizes come from the screen width, and
     * parallax heights and the cover size come from the screen content height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resets the top review text view to full width and wrapped height before the review parts
        // are rebuilt.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtReviewValueTop.setLayoutParams(params);
        fillReviews();
        initParallax();
        setCoverImage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the persisted expand state, collapsed by default, by calling the bus handler
        // directly. A page reopened or resumed then shows the review as last expanded or collapsed
        // on any details page.
        onReceivedExpandReviewAction(new ExpandReviewCallback(SharedPreferencesUtils.getBoolean(
                AppConstants.EXPAND_REVIEW_KEY, false)));
        // Only when the page was opened by clicking a game, the phone filters are removed and the
        // left menu is resized. onShowHideFilters does the same for bus events.
        if (holder.fromClickOnGame) {
            FiltersController.instance().removeFiltersPhone();
            UtilUI.resizeLeftMenu(getActivity());
        }
    }

    private void fillViews() {
        // Without an item, nothing is filled and detailsLayout stays invisible as initViews left
        // it.
        if (holder.item != null) {
            // A greatest-hits item gets no download bar, no second download bar and no developer
            // line. Later steps also drop its category, rating and pros and cons table.
            if (holder.item.isGreatestHits()) {
                downloadLayout.setVisibility(View.INVISIBLE);
                secondDownloadHeartLayout.setVisibility(View.GONE);
                txtDev.setVisibility(View.INVISIBLE);
            }
            fillReviews();
            Comment comment = holder.item.getFirstComment();
            setComment(comment);
            TranslationsController transController = TranslationsController.instance();
            // Html.fromHtml decodes entities in the developer name. Concatenating with the
            // translated prefix turns the result back into plain text, so any markup styling is
            // dropped.
            txtDev.setText(transController.getString(StringsIds.BY_KEY) + " " + Html.fromHtml(holder.item.getDeveloper()));
            setCategories();
            txtSize.setText(holder.item.getSize());
            txtOSVersion.setText(transController.getString(StringsIds.OS_VERSION) + "\n" + holder.item.getVersion());
            makeTitleWithRatingScale();
            txtLanguage.setText(holder.item.getLanguagesToString().toUpperCase());
            setCoverImage();
            if (TextUtils.isEmpty(holder.item.getVideoUrl())) {
                imgPlay.setVisibility(View.GONE);
            }
            // With no thumbnails, the second download and heart bar is hidden here. The expand
            // handlers can show it again.
            if (holder.item.getThumbnails().isEmpty()) {
                secondDownloadHeartLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(holder.item.getSize())) {
                sizeLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(holder.item.getLanguagesToString())) {
                languageLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(holder.item.getVersion())) {
                versionLayout.setVisibility(View.GONE);
            }
            makeProConsTable();
            setStates(holder);
            fillRelatedApps();
            // Load time covers the span from the start of onCreateView to this point, tagged with
            // the item title.
            GoogleAnalyticsController.instance().sendTiming(AppConstants.LOAD_SCREEN_ANALYTICS + AppConstants.GAME_REVIEW_PAGE_ANALYTICS, holder.item.getTitle(), System.currentTimeMillis() - displayTiming);
            detailsLayout.setVisibility(View.VISIBLE);
        }
        // Logs the time elapsed since the static start timestamp kept by GenericItemsAdapter.
        AppLogger.log("startActionTime", "time1<>" + (System.currentTimeMillis() - GenericItemsAdapter.startActionTime));
    }

    /**
     * Builds one spanned string: title, four non-breaking spaces, the rating, then the scale
     * string and a trailing non-breaking space. Span ranges are character offsets into the
     * rendered text. With a title rendering to 10 characters and rating "4.5", the rating runs
     * from 14 to 17, and the scale runs from 17 to the end.
     */
    public void makeTitleWithRatingScale() {
        boolean isWithRatingAndScale = true;
        if (holder.item.isGreatestHits()) {
            isWithRatingAndScale = false;
        }

        String gameTitle = holder.item.getTitle();
        String rating = holder.item.getRatingFormatted();
        String scale = getActivity().getResources().getString(R.string.rating_scale);
        float dimensionRatingWithScale = 0.6f;
        int colorRating = getActivity().getResources().getColor(R.color.item_row_rating_text_color);
        int colorScale = getActivity().getResources().getColor(R.color.item_row_rating_text_color);
        int spaceBtwRateScale = 4;
        int bgColorScale = getActivity().getResources().getColor(R.color.item_row_values_container);

        String ratingWithScale = rating + scale + "&nbsp;";
        String spaces  = "";

        for(int i=0; i < spaceBtwRateScale; i ++){
            spaces += "&nbsp;";
        }

        // Each space in the title becomes a non-breaking space followed by a small styled element
        // holding a space. The rendered length of this title alone, computed next, is where every
        // rating span starts.
        String gameTitleFormatted = gameTitle.replace(" ", "&nbsp;<style=\"font-size:1px\"> </style>");
        int gameTitleFormattedSize = Html.fromHtml(gameTitleFormatted).length();
        Spanned titleWithSpaceRatingScale = Html.fromHtml(gameTitleFormatted + spaces + ratingWithScale);
        Spanned titleWithSpaceRating = Html.fromHtml(gameTitleFormatted + spaces + rating);
        // For greatest hits, both strings are just the title, one with a trailing non-breaking
        // space. The rating ranges then shrink to that single trailing character, or to nothing.
        if (!isWithRatingAndScale) {
            titleWithSpaceRatingScale = Html.fromHtml(gameTitleFormatted + "&nbsp;");
            titleWithSpaceRating = Html.fromHtml(gameTitleFormatted);
        }

        Spannable spanRatingScale = new SpannableString(titleWithSpaceRatingScale);
        // The 0.6 relative size covers everything after the title: the spaces, rating and scale.
        spanRatingScale.setSpan(new RelativeSizeSpan(dimensionRatingWithScale), gameTitleFormattedSize, titleWithSpaceRatingScale.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRatingScale.setSpan(new ForegroundColorSpan(colorRating), gameTitleFormattedSize, titleWithSpaceRating.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRatingScale.setSpan(new ForegroundColorSpan(colorScale), titleWithSpaceRating.length(), titleWithSpaceRatingScale.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRatingScale.setSpan(new CustomCharacterSpan(), gameTitleFormattedSize, titleWithSpaceRatingScale.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The background colour spans the whole text, title included.
        spanRatingScale.setSpan(new BackgroundColorSpan(bgColorScale), 0, titleWithSpaceRatingScale.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtTitle.setText(spanRatingScale);
    }

    private void makeProConsTable() {
        // Shown only when there is at least one pro or con and the item is not a greatest hit.
        // Each entry becomes its own TextView appended to the good or bad column.
        if ((holder.item.getReviewPros().size() > 0 || holder.item.getReviewCons().size() > 0) && !holder.item.isGreatestHits()) {
            proConsTable.setVisibility(View.VISIBLE);
            ImageLoader.instance().setImageWithFresco(getImage(holder.item).getUrl(), imgCoverProConsTable);
            // With an int literal this resolves to ImageView's int overload, which takes 0 to 255.
            // A value of 60 therefore leaves the cover about 24% opaque behind the table.
            imgCoverProConsTable.setAlpha(60);
            List<TextView> textViewListProCons = new ArrayList<>();
            for (int i = 0; i < holder.item.getReviewPros().size(); i++) {
                TextView textViewGood = new TextView(getActivity());
                textViewGood.setText(holder.item.getReviewPros().get(i));
                textViewGood.setTextSize(18);
                textViewGood.setPadding(20, 10, 10, 10);
                FontUtils.setMainFont(textViewGood);
                textViewListProCons.add(textViewGood);
                theGoodBody.addView(textViewGood);
            }
            for (int i = 0; i < holder.item.getReviewCons().size(); i++) {
                TextView textViewBad = new TextView(getActivity());
                textViewBad.setText(holder.item.getReviewCons().get(i));
                textViewBad.setTextSize(18);
                textViewBad.setPadding(20, 10, 10, 10);
                FontUtils.setMainFont(textViewBad);
                textViewListProCons.add(textViewBad);
                theBadBody.addView(textViewBad);
            }
            // These rows are created after setTheme has coloured the static views in initViews, so
            // they need their own colour pass.
            setCustomColor(textViewListProCons);
        }
    }

    /**
     * Returns the review text size saved by pinch zoom, or 0 when none has been saved. Callers
     * treat 0 as "use the default dimension".
     */
    private int getDescriptionTextSizeFromSettings() {
        return getActivity().getApplicationContext().getSharedPreferences(ITEM_DETAILS, Context.MODE_PRIVATE).getInt(DESCRIPTION_SIZE, 0);
    }

    /**
     * Part 0 of the review always goes into txtReviewValueTop, which stays visible when the review
     * is collapsed. The review list must therefore be non-empty. Parts from index 1 go into the
     * expandable layout. The layout and reviewViewsList are cleared first, so a rebuild after a
     * configuration change does not duplicate views.
     */
    private void fillReviews() {
        int reviewTextSize = getDescriptionTextSizeFromSettings();
        if (reviewTextSize == 0) {
            reviewTextSize = (int) getResources().getDimension(R.dimen.details_value_text_size_webview);
        }
        txtReviewValueTop.setTextSize(reviewTextSize);
        fillTextView(txtReviewValueTop, holder.item.getReview().get(0).getContent());
        reviewWithGalleyLayout.removeAllViews();
        reviewViewsList.clear();
        List<Thumbnail> thumbnailList = holder.item.getThumbnailsSmall();
        int nbOfThumbnails = holder.item.getThumbnailsSmall().size();
        // Counts thumbnails used by standalone image parts, separately from gallery parts.
        int imgWithoutGalleryPosition = 0;
        for (int i = 1; i < holder.item.getReview().size(); i++) {
            TextView view = buildDefaultTextView();
            reviewWithGalleyLayout.addView(view);
            if (holder.item.isReviewText(i)) {
                fillTextView(view, holder.item.getReview().get(i).getContent());
                reviewViewsList.add(new ReviewsTextFieldObj(view,false));
            } else if(holder.item.isReviewH3(i)) {
                view.setTextSize(reviewTextSize+getDiffSizeForSpan());
                view.setGravity(Gravity.CENTER);
                view.setPadding(15,15,15,15);
                fillTextView(view, holder.item.getReview().get(i).getContent());
                view.setTypeface(txtReviewValueTop.getTypeface(), Typeface.BOLD);
                reviewViewsList.add(new ReviewsTextFieldObj(view,true));
            } else if (holder.item.isReviewGallery(i)){
                for (int imgPosition = 0; imgPosition < thumbnailList.size(); imgPosition++) {
                    SimpleDraweeView imgView = buildDefaultImage(imgPosition, holder.item.getThumbnailSmall(imgPosition));
                    reviewWithGalleyLayout.addView(imgView);
                    ImageLoader.instance().setImageWithFresco(holder.item.getSmallThumbnailLink(imgPosition),imgView);
                }
            } else {
                // Any other part takes the next thumbnail not yet used by such parts and is
                // skipped once they run out. For parts [text, image, gallery, image] with 2
                // thumbnails, part 1 shows thumbnail 0, part 2 shows 0 and 1, and part 3 shows 1.
                if (imgWithoutGalleryPosition < nbOfThumbnails) {
                    SimpleDraweeView imgView = buildDefaultImage(imgWithoutGalleryPosition, holder.item.getThumbnailSmall(imgWithoutGalleryPosition));
                    reviewWithGalleyLayout.addView(imgView);
                    ImageLoader.instance().setImageWithFresco(holder.item.getSmallThumbnailLink(imgWithoutGalleryPosition),imgView);
                    imgWithoutGalleryPosition++;
                }
            }
        }
    }

    /**
     * Uses the saved text size, or the default dimension when none is saved. It applies the item's
     * text colour only when one is set, and gives the view full width with wrapped height.
     */
    private TextView buildDefaultTextView() {
        TextView textView = new TextView(getActivity());
        int textSize = getDescriptionTextSizeFromSettings();
        if (textSize == 0) {
            textSize = (int) getResources().getDimension(R.dimen.details_value_text_size_webview);
        }
        textView.setTextSize(textSize);
        if (!TextUtils.isEmpty(holder.item.getTextColor())) {
            int color = ColorUtils.getTextColor(holder.item.getTextColor());
            textView.setTextColor(color);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * position is captured so that each image's click opens ScreenShotsActivity at that thumbnail.
     * Inflating with no parent leaves the layout params to setLayoutParams.
     */
    private SimpleDraweeView buildDefaultImage(final int position, Thumbnail thumbnail) {
        SimpleDraweeView img = (SimpleDraweeView) inflater.inflate(R.layout.item_details_review_screen, null);
        setLayoutParams(img, thumbnail);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGalleryItemClick(position);
            }
        });
        return img;
    }

    /**
     * Keeps the thumbnail's aspect ratio. On a tablet, width stays MATCH_PARENT and height is the
     * thumbnail width dimension divided by the ratio. On a phone, width is the screen width minus
     * the padding on both sides. For a 1080 screen with 30 padding and a 1280x720 thumbnail, that
     * gives width 1020 and height 573. A zero height gives an infinite or NaN ratio, and the cast
     * then yields a height of 0.
     */
    private void setLayoutParams(SimpleDraweeView imgView, Thumbnail thumbnail) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        float imgProportion = (float) thumbnail.getWidth() / thumbnail.getHeight();
        if (PhoneUtils.isTablet()) {
            params.height = (int) (getResources().getDimension(R.dimen.details_thumbnail_width_size) / imgProportion);
        } else {
            params.width = (int) PhoneUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.details_general_view_padding) * 2;
            params.height = (int) (params.width / imgProportion);
        }
        params.setMargins(0, 15, 0, 15);
        imgView.setLayoutParams(params);
    }

    /**
     * Falls back to the default size only when the view reports a size of 0. It copies
     * txtReviewValueTop's typeface so every review part shares one font, and sets the part as
     * plain text with no HTML parsing.
     */
    private void fillTextView(TextView view, String reviewPart) {
        if (view.getTextSize() == 0) {
            int size = (int) getResources().getDimension(R.dimen.details_value_text_size_webview);
            view.setTextSize(size);
        }
        view.setTypeface(txtReviewValueTop.getTypeface());
        view.setText(reviewPart);
    }

    /**
     * A null comment hides both the user review block and the "show more" button. Otherwise both
     * are shown with the comment's content, rating and title.
     */
    private void setComment(Comment comment) {
        if(comment == null){
            userReviewLayout.setVisibility(View.GONE);
            btnShowMoreComments.setVisibility(View.GONE);
        }else {
            userReviewLayout.setVisibility(View.VISIBLE);
            btnShowMoreComments.setVisibility(View.VISIBLE);
            txtCustomReviewValue.setText(comment.getContent());
            txtCustomRatingValue.setText(comment.getRatingFormatted());
            txtCustomReviewTitleValue.setText(comment.getTitle());

            String authorAndDate = comment.getUser();
            // A date of 0 or less is treated as absent, so only the user name is shown. Otherwise
            // " - " and the lower-cased formatted date follow the name.
            if(comment.getDate()>0){
                authorAndDate += " - " + sdf.format(new Date(comment.getDate())).toLowerCase();
            }
            txtCustomReviewAuthorDateValue.setText(authorAndDate);
        }
    }

    private void setCoverImage() {
        // Skips the load when view binding has been cleared. The timing measures only the
        // setImageWithFresco call itself.
        if (imgCover != null) {
            long loadImageTimeStart = System.currentTimeMillis();
            ImageLoader.instance().setImageWithFresco(getImage(holder.item).getUrl(), imgCover);
            GoogleAnalyticsController.instance().sendTiming(AppConstants.LOAD_IMAGE_ANALYTICS + AppConstants.GAME_REVIEW_PAGE_ANALYTICS, holder.item.getTitle(), System.currentTimeMillis() - loadImageTimeStart);
        }
    }


    private Thumbnail getImage(Item item) {
        return item.getCoverImage();
    }


    /**
     * Height is the full screen height, and width follows the cover's aspect ratio. A 1600x900
     * cover on a 1920-high screen gives 1920 * 1.777 = 3413 wide.
     */
    public static ImageSize getImageSize(Thumbnail landscapeCover) {
        int imageHeight = (int) PhoneUtils.getScreenHeight();
        int imageWidth = (int) (imageHeight*((float)landscapeCover.getWidth()/landscapeCover.getHeight()));
        return new ImageSize(imageWidth, imageHeight);
    }

    private void setCategories() {
        // Only the first matching category is shown. It is hidden when no categories match or the
        // item is a greatest hit. goToCategory opens that same first category.
        List<Category> categories = CategoriesController.instance().getCategories(holder.item.getCategories());
        if (!categories.isEmpty() && !holder.item.isGreatestHits()) {
            //set first category title
            txtCategory.setText(categories.get(0).getTitle());
        } else {
            txtCategory.setVisibility(View.GONE);
        }
    }


    private void fillRelatedApps() {
        // Related items already in the Holder, for example restored ones, are shown directly.
        // Otherwise the grid stays hidden until the request's RelatedAppsCallback arrives.
        if (!holder.relatedItems.getItems().isEmpty()) {
            modelChangeRelated();
        } else {
            relatedGridView.setVisibility(View.GONE);
            // The callback carries the item id so that onRelatedItemsReceived can ignore replies
            // meant for other details pages.
            sendRequestCommand(new GetRelatedItemsCommand(holder.item, 1, 6, new RelatedAppsCallback(holder.item.getId())));
        }
    }

    @Subscribe
    public void onRelatedItemsReceived(RelatedAppsCallback callback) {
        // Replies for another item are ignored. A matching reply is stored in the Holder, so it
        // survives saved state, and then rendered.
        if (callback.getItemId() == holder.item.getId()) {
            holder.relatedItems = callback.getItems();
            modelChangeRelated();
        }
    }

    @Subscribe
    public void onSyncCommentsReceived(SyncCommentsPerItem callback) {
        // Only comments for this page's item are handled. An empty or missing list leaves the
        // current comment in place, and only the first comment is displayed.
        if (callback.getItem().getId() == holder.item.getId()) {
            hideLoading();
            RequestEntity comments = callback.getResponseObject();
            if (comments != null) {
                List<Comment> commentList = ((Comments)comments).getCommentsList();
                if(!commentList.isEmpty()) {
                    holder.item.setComments(commentList);
                    setComment(holder.item.getFirstComment());
                }
            }
        }
    }

    /**
     * Writes into the current Holder, so it must run before onCreateView. If the fragment has
     * arguments or saved state, onCreateView replaces the Holder and this value.
     */
    public void setItem(Item item) {
        this.holder.item = item;
    }

    public void setFromClickOnGame(boolean fromClickOnGame) {
        this.holder.fromClickOnGame = fromClickOnGame;
    }

    /**
     * Gathers the static text views for font and colour theming, and shows full hearts when the
     * item is already liked. Steps run in order: parallax sizes, theme, labels, then the adapter
     * that setListeners needs.
     */
    private void initViews() {
        List<TextView> textViewList = new ArrayList<>();
        detailsLayout.setVisibility(View.INVISIBLE);
        headerHelper.setScrollView(detailsLayout);
        textViewList.add(txtReviewValueTop);
        textViewList.add(txtCustomReviewValue);
        textViewList.add(txtCustomReviewsLabel);
        textViewList.add(txtCustomRatingValue);
        textViewList.add(txtCustomReviewTitleValue);
        textViewList.add(txtCustomReviewAuthorDateValue);
        textViewList.add(btnWriteReviewLabel);
        textViewList.add(btnShowMoreComments);
        textViewList.add(txtSize);
        textViewList.add(txtLanguage);
        textViewList.add(txtOSVersion);
        textViewList.add(txtDownload);
        textViewList.add(txtSecondDownload);
        textViewList.add(btnExpandReviewLabel);
        textViewList.add(imgOSIcon);
        textViewList.add(imgHeart);
        textViewList.add(imgSecondHeart);
        textViewList.add(imgDownload);
        textViewList.add(imgSecondDownload);
        textViewList.add(imgCustomStar);
        textViewList.add(imgTheGood);
        textViewList.add(imgTheBad);
        textViewList.add(theGoodTitle);
        textViewList.add(theBadTitle);
        if (LikesController.instance().isInLikeList(String.valueOf(holder.item.getId()))) {
            imgHeart.setText(context.getResources().getString(R.string.heart_full_icon));
            imgSecondHeart.setText(context.getResources().getString(R.string.heart_full_icon));
        }
        initParallax();
        setTheme(textViewList);
        setLabelsValues();
        initAdapters();
    }

    /**
     * Sizes the parallax stack from the screen content height. The cover and the layer beneath it
     * take the full height, and the front content starts below a top padding.
     */
    private void initParallax() {
        int screenHeight = (int) PhoneUtils.getScreenContentHeight();
        ViewGroup frontLayout = (ViewGroup) rootView.findViewById(R.id.frontLayout);

        // On a landscape tablet, twice the header height is taken off the usable height.
        if(PhoneUtils.isLandscape() && PhoneUtils.isTablet()) {
            screenHeight -= getResources().getDimensionPixelSize(R.dimen.header_height_size) * 2;
        }

        int frontLayoutTopPadding;
        // The front content starts at height / 2.5 in landscape and height / 2.2 otherwise. For
        // 1000 px, that is 400 versus 454.
        if (CommonApplicationController.instance().isLandscape()) {
            frontLayoutTopPadding = (int) (screenHeight / 2.5);
        } else {
            frontLayoutTopPadding = (int) (screenHeight / 2.2);
        }
        frontLayout.setPadding(0, frontLayoutTopPadding, 0, 0);

        ViewGroup undergroundLayout = (ViewGroup) rootView.findViewById(R.id.undergroundLayout);
        ViewGroup.LayoutParams params = undergroundLayout.getLayoutParams();
        params.height = screenHeight;
        undergroundLayout.setLayoutParams(params);

        //change image size
        ViewGroup.LayoutParams imgParams = imgCover.getLayoutParams();
        imgParams.height = screenHeight;
        imgCover.setLayoutParams(imgParams);
        // Measures the root with unspecified size so the new heights and padding are measured
        // again before layout.
        rootView.measure(0, 0);
    }

    private void setIcons() {
        FontUtils.setIconFont(imgOSIcon, imgCustomStar, imgDownload, imgSecondDownload, imgHeart, imgSecondHeart, imgTheGood, imgTheBad);
    }

    private void setCustomFont(List<TextView> textViewList) {
        for (TextView textView : textViewList) {
            FontUtils.setMainFont(textView);
        }
    }

    /**
     * The gradient runs from the item's background colour at the bottom to fully transparent at
     * the top over the cover. The scroll area and review content use the same background. Divider
     * lines take the item's text colour.
     */
    private void setTheme(List<TextView> textViewList) {
        View gradientBg = rootView.findViewById(R.id.gradientBg);
        int bgColor = ColorUtils.getBgColor(holder.item.getBgColor());
        int bgFillColor = ColorUtils.getTextColor(holder.item.getTextColor());
        int[] colors = {bgColor, Color.parseColor("#00FFFFFF")};
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                colors);
        gradientBg.setBackgroundDrawable(gd);
        detailsLayout.setBackgroundColor(bgColor);
        reviewContentLayout.setBackgroundColor(bgColor);
        setViewColor(bgFillColor, proConsLine, goodLine, badLine);
        setCustomFont(textViewList);
        setCustomColor(textViewList);
        setIcons();
    }

    /**
     * With a text colour set, every listed view and the three button borders take it. Without one,
     * text colours are left unchanged, and the borders take ColorUtils' result for an empty
     * colour.
     */
    private void setCustomColor(List<TextView> textViewList) {
        String textColor = holder.item.getTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            int color = ColorUtils.getTextColor(holder.item.getTextColor());
            for (TextView textView : textViewList) {
                textView.setTextColor(color);
            }
            setButtonBorderColor(color, btnExpandReviewLabel, btnWriteReviewLabel, btnShowMoreComments);
        } else {
            setButtonBorderColor(ColorUtils.getTextColor(""), btnExpandReviewLabel, btnWriteReviewLabel, btnShowMoreComments);
        }
    }

    private void setButtonBorderColor(int color, TextView... buttons) {
        for (TextView button : buttons) {
            // Requires each button's background to be a GradientDrawable; any other background
            // makes this cast throw.
            GradientDrawable drawable = (GradientDrawable) button.getBackground();
            drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.details_button_border), color);
        }
    }

    private void setViewColor(int color, View... views) {
        for (View view : views) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * The grid height is set explicitly from the row count. One item takes one row. Otherwise the
     * height is the item count divided by the column count, rounded up, times the row size; for
     * example, 6 items in 3 columns give 2 rows, and 2 items give 1.
     */
    private void modelChangeRelated() {
        if(holder.relatedItems.getItems().isEmpty()){
            relatedGridView.setVisibility(View.GONE);
        }else{
            relatedGridView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = relatedGridView.getLayoutParams();
            if(holder.relatedItems.getItems().size() == 1){
                layoutParams.height = (int) getResources().getDimension(R.dimen.list_related_thumbnail_size);
            } else {
                // The float cast makes the division fractional before ceil. For example, 5 items
                // in 3 columns give 1.67, which rounds up to 2 rows, where integer division would
                // give 1.
                layoutParams.height = (int) (Math.ceil((float) holder.relatedItems.getItems().size() / getResources().getInteger(R.integer.grid_related_items_numbers_of_columns)) * getResources().getDimension(R.dimen.list_related_thumbnail_size));
            }
            relatedGridView.setLayoutParams(layoutParams);
            relatedAdapter.modelChange(holder.relatedItems.getItems());
        }
    }

    private void initAdapters() {
        // The adapter starts from the Holder's related list, which may be empty.
        // modelChangeRelated later hands it new items.
        relatedAdapter = new RelatedItemsAdapter(getActivity(), R.layout.items_list_related_row, holder.relatedItems.getItems());
        relatedGridView.setAdapter(relatedAdapter);
    }

    private void setLabelsValues() {
        TranslationsController transController = TranslationsController.instance();
        txtDownload.setText(transController.getString(StringsIds.DOWNLOAD_BUTTON_LABEL));
        txtSecondDownload.setText(transController.getString(StringsIds.DOWNLOAD_BUTTON_LABEL));
        // The expand button label follows the layout's visibility at this moment. onResume later
        // applies the persisted state and sets the label again.
        if (reviewWithGalleyLayout.getVisibility() == View.VISIBLE) {
            btnExpandReviewLabel.setText(transController.getString(StringsIds.LESS_REVIEW_LABEL));
        } else {
            btnExpandReviewLabel.setText(transController.getString(StringsIds.MORE_REVIEW_LABEL));
        }

        txtCustomReviewsLabel.setText(transController.getString(StringsIds.CUSTOMER_REVIEWS_LABEL));
        imgOSIcon.setVisibility(View.GONE);
        btnShowMoreComments.setText(transController.getString(StringsIds.SHOW_MORE_REVIEWS_LABEL));
        setBtnWriteReviewLabel(transController);
        theGoodTitle.setText(transController.getString(StringsIds.THE_GOOD_TITLE));
        theBadTitle.setText(transController.getString(StringsIds.THE_BAD_TITLE));
    }

    /**
     * "Write review" requires both a logged-in Facebook controller and a loaded profile. Otherwise
     * the label asks the user to log in.
     */
    private void setBtnWriteReviewLabel(TranslationsController transController) {
        if (facebookController != null && facebookController.isLogin() && userProfile != null) {
            btnWriteReviewLabel.setText(transController.getString(StringsIds.WRITE_REVIEWS_LABEL));
        } else {
            btnWriteReviewLabel.setText(transController.getString(StringsIds.LOGIN_TO_WRITE_REVIEWS_LABEL));
        }
    }

    /**
     * One onClick handles every view listed here by id. Related grid rows arrive separately
     * through onAdapterRowClick.
     */
    private void setListeners() {
        downloadLayout.setOnClickListener(this);
        btnExpandReviewLabel.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        relatedAdapter.setListener(this);
        secondDownloadLayout.setOnClickListener(this);
        userReviewLayout.setOnClickListener(this);
        btnWriteReviewLabel.setOnClickListener(this);
        btnShowMoreComments.setOnClickListener(this);
        txtCategory.setOnClickListener(this);
        imgHeart.setOnClickListener(this);
        imgSecondHeart.setOnClickListener(this);
    }

    @Override
    public void onScrollChanged(ParallaxScrollView v, int l, int t, int oldl, int oldt, ScrollStates state) {
        if (isStartExpand) {
            isStartExpand = false;
            beginExpandScrollPosition = t;
        }

        if (isStartCollapse) {
            v.smoothScrollTo(0, beginExpandScrollPosition);
            isStartCollapse = false;
        }
    }

    //click on item of gallery (url picture)
    @Override
    public void onGalleryItemClick(int position) {
        Intent intent = new Intent(getActivity(), ScreenShotsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ScreenShotsActivity.ITEM_BUNDLE_KEY, holder.item);
        bundle.putInt(ScreenShotsActivity.SELECTED_POSITION_BUNDLE_KEY, position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Ignores positions beyond the related list. Otherwise it opens the related-games flow with
     * the whole list and the chosen index.
     */
    @Override
    public void onAdapterRowClick(AdapterView<?> parent, View convertView, int position, int rowId) {
        if (holder.relatedItems.getItems().size() > position) {
            UserActionDispatcher.openRelatedGames(getActivity(), holder.relatedItems, position);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Expanding and collapsing work offline, so this branch comes before the network check.
        // Every other action shows the no-internet message when offline.
        if (id == R.id.btnExpandReviewLabel) {
            manageReviewBtn();
        } else if (!isNetworkAvailable()) {
            getBaseActivity().showNoInternetMessage();
        } else if (id == R.id.downloadLayout || id == R.id.secondDownloadLayout) {
            startDownload(id);
        } else if (id == R.id.imgPlay) {
            goToVideo();
        } else if (id == R.id.btnShowMoreComments){
            goToComments();
        } else if (id == R.id.btnWriteReviewLabel) {
            openAddComment();
        } else if (id == R.id.txtCategory) {
            goToCategory();
        }  else if (id == R.id.imgHeart || id == R.id.imgSecondHeart) {
            makeLikeUnlike();
        }
    }

    /**
     * Toggles by checking whether the item id, as a string, is in the like list, and updates both
     * heart icons to match.
     */
    private void makeLikeUnlike() {
        List<String> likeList = LikesController.instance().getLikes();
        if (likeList.contains(String.valueOf(holder.item.getId()))) {
            LikesController.instance().makeUnlike(userProfile, String.valueOf(holder.item.getId()));
            imgHeart.setText(context.getResources().getString(R.string.heart_icon));
            imgSecondHeart.setText(context.getResources().getString(R.string.heart_icon));
        } else {
            LikesController.instance().makeLike(userProfile, String.valueOf(holder.item.getId()));
            imgHeart.setText(context.getResources().getString(R.string.heart_full_icon));
            imgSecondHeart.setText(context.getResources().getString(R.string.heart_full_icon));

        }
    }

    /**
     * The AppsFlyer user id is added only when the appsflyer boolean resource is on. Otherwise an
     * empty id is passed to UrlHelper.
     */
    private String getDownloadLinkWithAppsFlyer() {
        String url = holder.item.getDownloadURL();
        String appsFlyerId = "";
        if (getActivity().getResources().getBoolean(R.bool.appsflyer)) {
            appsFlyerId = AppsFlyerLib.getAppsFlyerUID(getActivity().getApplicationContext());
        }
        return UrlHelper.buildGoogleMarketUrl(url, appsFlyerId);
    }

    private void manageReviewBtn() {
        // Any visibility other than GONE counts as expanded, so the click collapses.
        if (reviewWithGalleyLayout.getVisibility() == View.GONE) {
            expandReview();
            GoogleAnalyticsController.instance().sendAction(txtCategory.getText().toString(), holder.item.getTitle(), "expand Review");
        } else {
            collapseReview();
            GoogleAnalyticsController.instance().sendAction(txtCategory.getText().toString(), holder.item.getTitle(), "collapse Review");
        }
    }

    /**
     * Collapses the review and saves the state. The event posted on the bus carries the new state
     * to subscribed details pages.
     */
    private void collapseReview() {
        isStartCollapse = true;
        reviewWithGalleyLayout.setVisibility(View.GONE);
        gameDetailsLayout.setVisibility(View.GONE);
        btnExpandReviewLabel.setText(TranslationsController.instance().getString(StringsIds.MORE_REVIEW_LABEL));
        secondDownloadHeartLayout.setVisibility(View.GONE);
        // Persisting the state lets onResume restore it on later pages.
        SharedPreferencesUtils.putBoolean(AppConstants.EXPAND_REVIEW_KEY, false);
        BusProvider.getInstance().post(new ExpandReviewCallback(false));
    }

    /**
     * Works like collapseReview but shows the sections and animates the review sliding down.
     */
    private void expandReview() {
        isStartExpand = true;
        Animation slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_expandable_text_view);
        reviewWithGalleyLayout.setVisibility(View.VISIBLE);
        reviewWithGalleyLayout.startAnimation(slideDownAnimation);
        gameDetailsLayout.setVisibility(View.VISIBLE);
        btnExpandReviewLabel.setText(TranslationsController.instance().getString(StringsIds.LESS_REVIEW_LABEL));
        secondDownloadHeartLayout.setVisibility(View.VISIBLE);
        SharedPreferencesUtils.putBoolean(AppConstants.EXPAND_REVIEW_KEY, true);
        BusProvider.getInstance().post(new ExpandReviewCallback(true));
    }

    /**
     * Applies the state without animation and without persisting it. onResume also calls it
     * directly with the stored value.
     */
    @Subscribe
    public void onReceivedExpandReviewAction(ExpandReviewCallback callback){
        if(callback.isExpand()){
            reviewWithGalleyLayout.setVisibility(View.VISIBLE);
            gameDetailsLayout.setVisibility(View.VISIBLE);
            btnExpandReviewLabel.setText(TranslationsController.instance().getString(StringsIds.LESS_REVIEW_LABEL));
            secondDownloadHeartLayout.setVisibility(View.VISIBLE);
        }else{
            reviewWithGalleyLayout.setVisibility(View.GONE);
            gameDetailsLayout.setVisibility(View.GONE);
            btnExpandReviewLabel.setText(TranslationsController.instance().getString(StringsIds.MORE_REVIEW_LABEL));
            secondDownloadHeartLayout.setVisibility(View.GONE);
        }
    }

    private void goToComments() {
        UserActionDispatcher.gotoComments(getActivity(), holder.item);
    }

    private void goToCategory() {
        List<Category> categories = CategoriesController.instance().getCategories(holder.item.getCategories());
        if (!categories.isEmpty()) {
            Category category = categories.get(0);
            UserActionDispatcher.openCategory(getActivity(), category);
        }
    }


    private void openAddComment() {
        // When logged in with a profile, the dialog gets this page's item through its own Holder.
        // Otherwise a Facebook login starts and is reported to analytics. The "write comment"
        // action is sent in both cases.
        if(facebookController != null && facebookController.isLogin() && userProfile != null){
            AddCommentDialog fragment = new AddCommentDialog();
            fragment.holder.item = this.holder.item;
            fragment.show(getFragmentManager(), "add_comment_dialog");
        }else {
            facebookController.makeLogin();
            manageAnalyticsLogin();
        }
        GoogleAnalyticsController.instance().sendAction(txtCategory.getText().toString(), holder.item.getTitle(), "write comment");
    }

    private void manageAnalyticsLogin() {
        if (getActivity().getResources().getBoolean(R.bool.appsflyer)) {
            AppsFlyerController.instance().initAppsFlyerController();
            AppsFlyerLib.sendTrackingWithEvent(getActivity().getApplicationContext(), "facebook", "");
        }
        GoogleAnalyticsController.instance().sendAction("login", "facebook", "login with facebook");
    }

    @Subscribe
    public void onLoginCompleted(UserProfile callback) {
        // Storing the profile lets the next openAddComment open the dialog directly.
        userProfile = callback;
        TranslationsController transController = TranslationsController.instance();
        btnWriteReviewLabel.setText(transController.getString(StringsIds.WRITE_REVIEWS_LABEL));
    }

    @Subscribe
    public void onLogout(LogoutCallback logoutCallback) {
        TranslationsController transController = TranslationsController.instance();
        btnWriteReviewLabel.setText(transController.getString(StringsIds.LOGIN_TO_WRITE_REVIEWS_LABEL));

    }

    /**
     * Opens the attributed market URL first, and the plain download URL when starting that
     * activity throws. In either case it then sends the download command and the analytics events.
     * It returns the attributed URL even when the fallback was used.
     */
    private String startDownload(int id) {
        String url = holder.item.getDownloadURL();
        String downloadUrl = getDownloadLinkWithAppsFlyer();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            startActivity(intent);
        } catch (Exception e) {
            //fall back to the plain download url
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        sendRequestCommand(getDownloadCommand());
        manageAnalyticsDownloadBtn(id);
        return downloadUrl;
    }

    public Command getDownloadCommand() {
        return  new GetDownloadCommand(holder.item.getId());
    }

    /**
     * The button id selects the analytics label: "start download" for the first bar, "start
     * download 2" for the second.
     */
    private void manageAnalyticsDownloadBtn(int id) {
        if (id == R.id.downloadLayout) {
            GoogleAnalyticsController.instance().sendAction(txtCategory.getText().toString(), holder.item.getTitle(), "start download");
        } else if (id == R.id.secondDownloadLayout) {
            GoogleAnalyticsController.instance().sendAction(txtCategory.getText().toString(), holder.item.getTitle(), "start download 2");
        }

        if (getActivity().getResources().getBoolean(R.bool.appsflyer)) {
            AppsFlyerController.instance().initAppsFlyerController();
            AppsFlyerLib.sendTrackingWithEvent(getActivity().getApplicationContext(), "download", "");
        }
    }

    private void goToVideo() {
        StartPlayerController.startPlayerActivity(getActivity(), holder.item);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // Returns false so the touch still reaches normal handling such as scrolling, after the
        // scale detector has seen it.
        return false;
    }

    public static class LikeGameHolderCallback extends PostRequestHolderCallback {
        private static final long serialVersionUID = -4580103448433672571L;
    }

    /**
     * Serializable so that the whole page state can travel in arguments and the saved instance
     * state. The Item and Items it holds must therefore be serializable too.
     */
    public static class Holder implements Serializable {
        private static final long serialVersionUID = 1574990935545501288L;
        public Item item;
        public Items relatedItems = new Items();
        public boolean fromClickOnGame;
        private List<String> splitReview = new ArrayList<>();
    }

    /**
     * Pairs a review text view with whether it is a heading, so that resizing keeps headings
     * larger by the same offset.
     */
    class ReviewsTextFieldObj{
        TextView textView;
        boolean isH3 = false;
        public ReviewsTextFieldObj(TextView textView, boolean isH3) {
            this.textView = textView;
            this.isH3 = isH3;
        }
    }

    /**
     * The top review text and body parts take newSize, and headings take newSize plus
     * getDiffSizeForSpan.
     */
    private void changeFontSize(int newSize){
        txtReviewValueTop.setTextSize(newSize);
        for(ReviewsTextFieldObj textViewObj : reviewViewsList){
            float fontSize = newSize;
            if(textViewObj.isH3){
                fontSize = newSize+getDiffSizeForSpan();
            }
            textViewObj.textView.setTextSize(fontSize);
        }
    }

    @Subscribe
    public void onChangeDetailsTextSize(OnChangeDetailsTextSize onChangeDetailsTextSize) {
        // Events from this page's own item are skipped, because onScale already resized these
        // views before posting.
        if (onChangeDetailsTextSize.getItemId() != holder.item.getId()) {
            changeFontSize(onChangeDetailsTextSize.getTextSize());
        }
    }

    /**
     * Writes the size with commit, which is synchronous, so fragments built later read it in
     * getDescriptionTextSizeFromSettings. It then posts the size with this item's id for other
     * details pages.
     */
    private void saveDetailsTextSize(int newSize) {
        SharedPreferences settings = context.getSharedPreferences(ITEM_DETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(DESCRIPTION_SIZE, newSize);
        editor.commit();
        BusProvider.getInstance().post(new OnChangeDetailsTextSize(newSize, holder.item.getId()));
    }

    @Subscribe
    public void onShowHideFilters(ShowHideFiltersCallback callback) {
        if (callback.isFromClickOnGame()) {
            FiltersController.instance().removeFiltersPhone();
            UtilUI.resizeLeftMenu(getActivity());
        }
    }

    /**
     * @return extra text size for heading review parts, phone or tablet value from resources
     */
    private float getDiffSizeForSpan(){
        float spanTextSize = getActivity().getResources().getDimension(R.dimen.details_span_value_text_size_diff_phone);
        if(PhoneUtils.isTablet()){
            spanTextSize = getActivity().getResources().getDimension(R.dimen.details_span_value_text_size_diff_tablet);
        }
        return spanTextSize;
    }

    //for managing scale
    class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        // Starts from the saved size, so a pinch adjusts it rather than the default.
        private float mScaleFactor = getDescriptionTextSizeFromSettings() == 0 ? 1.f
                : getDescriptionTextSizeFromSettings() / getResources().getDimension(R.dimen.details_value_text_size_webview);
        private int oldSizeChange=0;
        /**
         * Last size applied, so that a pinch which leaves the rounded size unchanged does not
         * resize again.
         */
        private float oldSize=0;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float size = getResources().getDimension(R.dimen.details_value_text_size_webview);
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            int newSize   = (int) (mScaleFactor*(size));
            int sizeChange = (int)(newSize-size);
            if(oldSize != newSize) {
                // Only sizes strictly between 12 and 40 are applied and saved. With a default of
                // 16, a factor of 1.5 gives 24, which is applied; a factor of 3 gives 48, which is
                // ignored. mScaleFactor still moves outside that range, so a pinch back in must
                // bring it under 2.5 before sizes apply again.
                if (newSize > 12 && newSize < 40) {
                    oldSize = newSize;
                    oldSizeChange = sizeChange;
                    changeFontSize(newSize);
                    saveDetailsTextSize(newSize);
                }
            }
            return true;
        }
    }


}
