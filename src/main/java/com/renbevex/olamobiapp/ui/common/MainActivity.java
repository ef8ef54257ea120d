/*
 * Hosts the app's shell: a header bar, a blurrable navigation drawer, a content container and a
 * separate container for inline video previews. onCreate inflates and binds the views and hooks
 * the search, filter, header and Facebook singletons to this activity. On a fresh start it
 * installs the home fragment; on recreation it restores the menu selection, the blur and both
 * history stacks instead. Most later behaviour arrives as Otto events in the @Subscribe methods,
 * which toggle the header, swap the video fragment in and out and pass filter work to
 * FiltersController. A back press tries, in order, the loading overlay, the video preview and then
 * the phone or tablet history before offering to exit.
 */
package com.renbevex.olamobiapp.ui.common;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbevia.BlurNavigationDrawer.OnBlurController;
import com.norbevia.BlurNavigationDrawer.OnDrawerListener;
import com.norbevia.BlurNavigationDrawer.v7.BlurDrawerLayout;
import com.facebook.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.widget.LikeView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.items.Item;
import com.renbevex.olamobiapp.ui.common.callbacks.FiltersManagerCallback;
import com.renbevex.olamobiapp.ui.common.callbacks.GoToHomeCallback;
import com.renbevex.olamobiapp.ui.common.callbacks.OnShowHeaderCallBack;
import com.renbevex.olamobiapp.ui.common.callbacks.OnVideoFullScreenCallback;
import com.renbevex.olamobiapp.ui.common.callbacks.OnVideoItemListView;
import com.renbevex.olamobiapp.ui.common.dialogs.ExitAppConfirmDialog;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.fragments.OnHistoryState;
import com.renbevex.olamobiapp.ui.common.util.FacebookLikeLauncher;
import com.renbevex.olamobiapp.ui.common.util.SearchController;
import com.renbevex.olamobiapp.ui.common.util.ShareUtils;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.common.util.header.HeaderHelper;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;
import com.renbevex.olamobiapp.ui.home.callbacks.ViewPagerFilterTriggersCallback;
import com.renbevex.olamobiapp.ui.leftmenu.LeftMenuController;
import com.renbevex.olamobiapp.ui.leftmenu.MenuItem;
import com.renbevex.olamobiapp.ui.leftmenu.NavigationDrawerFragment;
import com.renbevex.olamobiapp.ui.pagedetails.pagination.PaginationItemsDetailsFragment;
import com.renbevex.olamobiapp.ui.pagedetails.utils.UrlHelper;
import com.renbevex.olamobiapp.ui.player.YoutubePlayerFragment;
import com.renbevex.olamobiapp.ui.player.newplayer.VideoFragment;
import com.renbevex.olamobiapp.ui.search.callback.OnCloseSearchCallBack;
import com.renbevex.olamobiapp.ui.search.callback.OnSearchCallBack;
import com.renbevex.olamobiapp.ui.tablet.TabletFragmentContainer;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.SoftKeyboardUtils;
import com.renbevex.olamobiapp.utils.controllers.FacebookController;
import com.renbevex.olamobiapp.utils.controllers.FacebookLikeController;
import com.renbevex.olamobiapp.utils.controllers.FiltersController;
import com.renbevex.olamobiapp.utils.controllers.FragmentController;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;
import com.renbevex.olamobiapp.utils.controllers.PagesConfigurationController;
import com.renbevex.olamobiapp.utils.controllers.TabletFragmentsController;
import com.renbevex.olamobiapp.utils.history.common.HistoryController;
import com.renbevex.olamobiapp.utils.history.common.HistoryStack;
import com.renbevex.olamobiapp.utils.history.tablet.TabletHistoryController;
import com.renbevex.olamobiapp.utils.history.tablet.TabletHistoryStack;
import com.squareup.otto.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener, OnDrawerListener {

    /**
     * Bundle keys for the serialized HistoryStack and TabletHistoryStack. doSavedInstanceState
     * casts the stored values back to those types.
     */
    public static final String HISTORY_KEY = "HISTORY_KEY";
    public static final String TABLET_HISTORY_KEY = "TABLET_HISTORY_KEY";
    private static final String LEFT_MENU_SELECTION = "left_menu_selection";
    private static final String SEARCH_VISIBLE_KEY = "search_visible_key";
    /**
     * Tracks whether the drawer blur is on. onBlurChanged sets it, it is saved under BLUR_STATUS,
     * and doSavedInstanceState uses it so a recreated activity blurs the drawer again.
     */
    private boolean isBlur = false;
    private static final String BLUR_STATUS = "blur_status";

    /**
     * The loading overlay, which getLoading also resolves lazily whenever this field is null.
     */
    @InjectView(R.id.loadingView)
    FrameLayout loadingView;

    @InjectView(R.id.headerLayout)
    ViewGroup headerLayout;

    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer;

    @InjectView(R.id.imgHeaderSearchLayout)
    ViewGroup imgHeaderSearchLayout;

    @InjectView(R.id.searchLayout)
    ViewGroup searchLayout;

    @InjectView(R.id.lineHeaderSearch)
    View lineHeaderSearch;

    @InjectView(R.id.textSearchView)
    TextView textSearchView;

    @InjectView(R.id.videoContainer)
    ViewGroup videoContainer;

    @InjectView(R.id.container)
    ViewGroup container;

    @InjectView(R.id.headerShareLayout)
    LinearLayout headerShareLayout;

    @InjectView(R.id.drawerMenuIconLayout)
    LinearLayout drawerMenuIconLayout;

    @InjectView(R.id.likeViewLayout)
    ViewGroup likeViewLayout;

    @InjectView(R.id.likeView)
    LikeView likeView;

    @InjectView(R.id.btnLikeFacebookLater)
    TextView btnLikeFacebookLater;

    @InjectView(R.id.titleFacebookLike)
    TextView titleFacebookLike;

    /**
     * Created in initViews and handed to FiltersController. onSaveInstanceState reads its
     * visibility, so it must exist before any state is saved.
     */
    private SearchController searchController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fresco is initialized before the layout is inflated, because Fresco needs this before
        // any of its views are inflated.
        Fresco.initialize(getApplicationContext());
        LeftMenuController.getInstance().refreshMenuItems();
        setContentView(R.layout.main_activity);
        // Binding must follow setContentView because it looks views up in the inflated layout.
        // initViews, fillViews and setListeners all use the bound fields, so they come after it.
        ButterKnife.inject(this);
        initViews();
        fillViews();
        setListeners();
        // Restoring runs after setBaseFragment. With a saved state that step does nothing, and the
        // fragment manager brings back the earlier fragments on its own.
        setBaseFragment(savedInstanceState);
        doSavedInstanceState(savedInstanceState);

        // The helper singletons receive this activity and the bound views, so they are set up
        // last.
        HeaderHelper.instance().init(this);

        FacebookLikeController.instance().init(this, likeViewLayout, likeView);
        FacebookController.instance().init(this);
    }

    /**
     * Only acts when the activity is recreated. A missing menu key falls back to the controller's
     * current position. A missing history key makes getSerializable yield null, and that null goes
     * straight into setHistory.
     */
    private void doSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int leftMenuSelection = savedInstanceState.getInt(LEFT_MENU_SELECTION,
                    LeftMenuController.getInstance().getSelectedPosition());
            LeftMenuController.getInstance().setSelection(leftMenuSelection);
            isBlur =savedInstanceState.getBoolean(BLUR_STATUS,false);
            // The blur is reapplied through the drawer cast to OnBlurController, so the layout's
            // drawer view must implement that interface.
            if (isBlur) {
                ((OnBlurController) drawer).makeBlur();
            }

            HistoryController.instance().setHistory(
                    (HistoryStack) savedInstanceState
                            .getSerializable(HISTORY_KEY));
            TabletHistoryController.instance().setHistory(
                    (TabletHistoryStack) savedInstanceState
                            .getSerializable(TABLET_HISTORY_KEY));

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mirrors doSavedInstanceState by writing the menu position, the blur flag and both
        // history stacks under the keys it reads back. The search visibility is stored as the int
        // from getVisibility.
        outState.putInt(LEFT_MENU_SELECTION, LeftMenuController.getInstance()
                .getSelectedPosition());
        outState.putInt(SEARCH_VISIBLE_KEY, searchController.getVisibility());
        outState.putBoolean(BLUR_STATUS,isBlur);
        outState.putSerializable(HISTORY_KEY, HistoryController.instance()
                .getHistory());
        outState.putSerializable(TABLET_HISTORY_KEY, TabletHistoryController
                .instance().getHistory());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports app activation to the Facebook SDK on every resume, using the app id from the
        // string resources.
        AppEventsLogger.activateApp(getApplicationContext(),
                getResources().getString(R.string.facebook_app_id));
        // Paired with unregisterBus in onPause, so HeaderHelper listens to the bus only while this
        // activity is resumed.
        HeaderHelper.instance().registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HeaderHelper.instance().unregisterBus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the filter search whenever a configuration change is delivered here, making the
        // same call initViews makes at creation.
        FiltersController.instance().initFiltersSearch();
    }

    /**
     * Full-screen video sets the header to GONE, which also frees its space. Leaving full screen
     * shows the header again.
     */
    @Subscribe
    public void onOnVideoFullScreenCallback(OnVideoFullScreenCallback callback) {
        makeVideoFullscreen(callback.isFullScreen());
    }

    private void makeVideoFullscreen(boolean isVideoFullscreen) {
        headerLayout.setVisibility(isVideoFullscreen ? View.GONE : View.VISIBLE);
    }

    /**
     * Routes clicks from the listeners installed in setListeners by view id. Views with any other
     * id are ignored.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.drawerMenuIconLayout) {
            triggerDrawer();

        } else if (id == R.id.searchLayout || id == R.id.textSearchView) {
            // The search entry closes any open drawer before the search opens.
            drawer.closeDrawers();
            triggerSearch();

        } else if (id == R.id.headerShareLayout) {
            doShareApp();

        } else if (id == R.id.btnLikeFacebookLater) {
            likeFacebookLater();
        } else if (id == R.id.imgHeaderSearchLayout) {
            // The header search icon is hidden before the search opens.
            FiltersController.instance().hideIconSearchView();
            FiltersController.instance().unselectFilters(); // when opening the search it must not have filters selection
            triggerSearch();

        }

    }

    /**
     * Handles the "not now" button on the Facebook like panel: it records the postponement in
     * FacebookLikeLauncher and hides the panel.
     */
    private void likeFacebookLater() {
        FacebookLikeLauncher.instance().setLikeFacebookLater(true);
        FacebookLikeController.instance().hideLike();
    }

    /**
     * Opens search through searchController and hides the divider under the header. On a landscape
     * tablet the divider comes back when the left pane of the tablet container holds a
     * FiltersFragment. That branch expects a fragment in R.id.container whose child manager holds
     * tabletLeftSideContainer.
     */
    public void triggerSearch() {
        searchController.triggerSearch();
        lineHeaderSearch.setVisibility(View.GONE);
        if (PhoneUtils.isTablet() && PhoneUtils.isLandscape()) {
            FragmentManager containerFragmentManager = getSupportFragmentManager();
            Fragment containerFragment = containerFragmentManager.findFragmentById(R.id.container);
            FragmentManager leftContainerFragmentManager = containerFragment.getChildFragmentManager();
            Fragment leftFragment = leftContainerFragmentManager.findFragmentById(R.id.tabletLeftSideContainer);
            if (leftFragment instanceof FiltersFragment) {
                lineHeaderSearch.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Otto entry point that shares its logic with the private goToHome.
     */
    @Subscribe
    public void goToHome(GoToHomeCallback callback) {
        goToHome();
    }

    /**
     * Does nothing when HistoryController has no history. Otherwise it hides the keyboard, puts a
     * new FiltersFragment in the content area and clears the left-menu highlight with -1.
     */
    private void goToHome() {
        if (HistoryController.instance().hasHistory()) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            FragmentController.instance().changeContentFragment(this,
                    new FiltersFragment());
            makeLeftMenuSelection(-1);
        }
    }

    private void doShareApp() {
        ShareUtils shareUtils = new ShareUtils(this);
        shareUtils.share();
    }

    /**
     * Every clickable header view routes to onClick. The drawer reports state changes to this
     * activity, which requires the bound drawer to be a BlurDrawerLayout.
     */
    private void setListeners() {
        searchLayout.setOnClickListener(this);
        textSearchView.setOnClickListener(this);
        ((BlurDrawerLayout) drawer).setOnDrawerListener(this);
        drawerMenuIconLayout.setOnClickListener(this);
        headerShareLayout.setOnClickListener(this);
        btnLikeFacebookLater.setOnClickListener(this);
        imgHeaderSearchLayout.setOnClickListener(this);

    }

    private void initViews() {
        // searchController must exist before FiltersController.init, which receives it.
        // initFiltersSearch depends on that init.
        searchController = new SearchController(this);
        FiltersController.instance().init(this, searchController);
        FiltersController.instance().initFiltersSearch();
    }

    private void fillViews() {
        // Both labels are looked up through transController by StringsIds keys rather than taken
        // from layout resources.
        titleFacebookLike.setText(transController.getString(StringsIds.FACEBOOK_LIKE_TITLE));
        btnLikeFacebookLater.setText(transController.getString(StringsIds.APP_RATER_NOT_NOW));
    }

    /**
     * Builds the first screen only on a fresh start. Tablets get a TabletFragmentContainer, while
     * phones get a FiltersFragment plus a Google Analytics screen view named after the home page's
     * localized name.
     */
    private void setBaseFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The menu is set to home before the transaction commits, so the highlight matches the
            // first screen.
            LeftMenuController.getInstance().selectHomeMenu();

            if (PhoneUtils.isTablet()) {
                fragmentTransaction.replace(R.id.container,
                        TabletFragmentContainer.newInstance());
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.replace(R.id.container, FiltersFragment.newInstance());
                fragmentTransaction.commit();
                GoogleAnalyticsController.instance().sendScreenView(PagesConfigurationController
                        .instance().getHome().getNameByLocale());
            }
        }
    }

    public DrawerLayout getDrawer() {
        return drawer;
    }

    /**
     * Toggles the start-side drawer. When it is open, every drawer is closed; otherwise the start
     * drawer opens.
     */
    public void triggerDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawers();
        else
            drawer.openDrawer(GravityCompat.START);
    }

    /**
     * Handles a picked left-menu item. It toggles the drawer and ends any running search. Level-0
     * items send FiltersManagerCallback(true) and deeper items send false. On tablets a level-0
     * pick also tells a PaginationItemsDetailsFragment in the right pane that it was not reached
     * by a game click.
     */
    @Subscribe
    public void onMenuSelect(MenuItem item) {
        triggerDrawer();
        searchController.doSearchCompleted();

        if (item.getLevel() == 0) {
            manageFiltersVisibility(new FiltersManagerCallback(true));
            if (PhoneUtils.isTablet()) {
                FragmentManager containerFragmentManager = getSupportFragmentManager();
                Fragment containerFragment = containerFragmentManager.findFragmentById(R.id.container);

                FragmentManager rightContainerFragmentManager = containerFragment.getChildFragmentManager();
                Fragment rightFragment = rightContainerFragmentManager.findFragmentById(R.id.tabletRightSideContainer);

                if (rightFragment instanceof PaginationItemsDetailsFragment) {
                    PaginationItemsDetailsFragment itemsDetailsFragment = (PaginationItemsDetailsFragment) rightFragment;
                    itemsDetailsFragment.setFromClickOnGame(false);
                }
            }
        } else {
            manageFiltersVisibility(new FiltersManagerCallback(false));
        }
    }

    @Override
    public void onBackPressed() {
        // The checks run in a fixed order, and each one consumes the press. A visible loading
        // overlay is hidden first, then a video preview is removed, and only then is history used.
        SoftKeyboardUtils.hideSoftKeyboard(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment videoFragment = fragmentManager.findFragmentById(R.id.videoContainer);

        if (getLoading().getVisibility() == View.VISIBLE) {
            hideLoading();
        } else if (videoFragment != null) {
            removeVideoFragment();

        } else {
            // On a tablet, content other than TabletFragmentContainer goes straight to the exit
            // dialog. When the container's onBackPressed returns true, the previous tablet screen
            // is restored, and a false result from that step means no history is left. When the
            // container returns false, nothing more happens here.
            if (PhoneUtils.isTablet()) {
                BaseFragment fragment = TabletFragmentsController.getBaseContentFragment(getSupportFragmentManager());

                if (!(fragment instanceof TabletFragmentContainer)) {
                    showExitDialog();
                } else if (fragment.onBackPressed()) {
                    boolean result = TabletFragmentsController.replaceWithStackFragment(this);

                    if (!result) {
                        showExitDialog();
                    }
                }
            } else {
                // Phones follow the same rule through OnHistoryState. A content fragment that does
                // not implement it makes the back press do nothing.
                Fragment fragment = fragmentManager.findFragmentById(R.id.container);

                if (fragment instanceof OnHistoryState && ((OnHistoryState) fragment).onBackPressed()) {
                    boolean result = FragmentController.instance()
                            .replaceWithStackFragment(this, getSupportFragmentManager());
                    if (!result) {
                        showExitDialog();
                    } else {
                        // The earlier screen is no longer the row picked last, which can be picked again.
                        makeLeftMenuSelection(-1);
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {
        getLoading().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        getLoading().setVisibility(View.GONE);
    }

    /**
     * Looks the overlay up again if the field is null, for example after the injector's reset.
     */
    private FrameLayout getLoading() {
        if (loadingView == null)
            loadingView = (FrameLayout) findViewById(R.id.loadingView);
        return loadingView;
    }

    /**
     * Moves the left-menu highlight, where goToHome and back navigation pass -1 for no row. The
     * controller is updated and its items rebuilt first, and then the drawer fragment at
     * R.id.navigation_drawer is notified.
     */
    public void makeLeftMenuSelection(int position) {
        LeftMenuController controller = LeftMenuController.getInstance();
        controller.setSelection(position);
        controller.refreshMenuItems();
        NavigationDrawerFragment fragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        fragment.onSelectedChanged(position);
    }

    @Subscribe
    public void onVideoOnListView(OnVideoItemListView callback) {
        // Runs only when PhoneUtils.isVersionAfter(HONEYCOMB) holds. A null item removes the
        // preview and clears the background. Any other item adds a player on a black background
        // and tells HeaderHelper that a video is showing.
        if (PhoneUtils.isVersionAfter(Build.VERSION_CODES.HONEYCOMB)) {
            if (callback.getItem() == null) {
                videoContainer.setBackgroundColor(Color.TRANSPARENT);
                removeVideoFragment();
            } else {
                addVideoFragment(callback.getItem());
                videoContainer
                        .setBackgroundColor(Color.BLACK);
                HeaderHelper.instance().setIsVideo(true);
            }
        }
    }

    /**
     * Every lifted or cancelled touch anywhere on screen sends a null-item event to
     * onVideoOnListView. A preview added during a touch is therefore removed as soon as that touch
     * ends. The event still goes on to normal dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            onVideoOnListView(new OnVideoItemListView(null));
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void addVideoFragment(Item item) {
        Fragment playerFragment = getPlayerFragment(item);

        // An item with no playable URL gives no fragment and leaves the screen unchanged.
        // Otherwise the header and content are hidden so only the video container shows. replace
        // keeps at most one player in the container.
        if (playerFragment != null) {
            headerLayout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.replace(R.id.videoContainer, playerFragment);
            fragmentTransaction.commit();
        }
    }

    public void removeVideoFragment() {
        Fragment playerFragment = getSupportFragmentManager()
                .findFragmentById(R.id.videoContainer);
        // The header and content are shown again only when a player was actually present.
        if (playerFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(playerFragment)
                    .commit();
            headerLayout.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the player by URL. An empty URL gives null. A URL from which UrlHelper extracts no
     * YouTube id plays its raw URL in an inline VideoFragment with no fullscreen button. Any other
     * URL opens a YoutubePlayerFragment with the extracted id, the item title and the review-page
     * analytics screen name.
     */
    private Fragment getPlayerFragment(Item item) {
        Fragment playerFragment;
        if (TextUtils.isEmpty(item.getVideoUrl())) {
            playerFragment = null;
        } else if (isNativePlayer(item)) {
            VideoFragment videoFragment = new VideoFragment();
            playerFragment = videoFragment;
            videoFragment.setVideoUrl(item.getVideoUrl());
            videoFragment.setFullscreen(false);
            videoFragment.setShowFullscreenButton(false);
        } else {
            YoutubePlayerFragment youtubeFragment = new YoutubePlayerFragment();
            playerFragment = youtubeFragment;
            youtubeFragment.setYouTubeVideoId(UrlHelper.extractYoutubeId(item.getVideoUrl()));
            youtubeFragment.setFullScreen(false);
            youtubeFragment.setGameName(item.getTitle());
            youtubeFragment.setScreenName(AppConstants.GAME_REVIEW_PAGE_ANALYTICS);
        }
        return playerFragment;
    }

    /**
     * True when no YouTube id can be extracted, which sends the URL to the native player.
     */
    private boolean isNativePlayer(Item item) {
        String url = item.getVideoUrl();
        String youtubeId = UrlHelper.extractYoutubeId(url);
        return TextUtils.isEmpty(youtubeId);
    }

    /**
     * Applies or clears the drawer blur, and keeps the flag so onSaveInstanceState can store it.
     */
    @Subscribe
    public void onBlurChanged(OnBlurChangeCallback callback) {
        if (callback.isBlur()) {
            ((OnBlurController) drawer).makeBlur();
        } else {
            ((OnBlurController) drawer).clearBlur();
        }
        isBlur = callback.isBlur();
    }

    /**
     * Search always hides the divider. When the event leaves the page the header is visible;
     * otherwise INVISIBLE hides the header but keeps its space in the layout.
     */
    @Subscribe
    public void onTopMenuForSearch(OnSearchCallBack callBack) {

        lineHeaderSearch.setVisibility(View.GONE);
        if (callBack.isLeaveThePage()) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    /**
     * Only the start of a drag posts OnShowHeaderCallBack. Other drawer states, like the slide,
     * open and close callbacks above, are ignored.
     */
    @Override
    public void onDrawerStateChanged(int newState) {
        if (newState == DrawerLayout.STATE_DRAGGING) {
            BusProvider.getInstance().post(new OnShowHeaderCallBack());
        }
    }

    /**
     * Confirming ends the process at once through killProcess, so the activity does not get its
     * usual teardown.
     */
    private void showExitDialog() {
        new ExitAppConfirmDialog(this) {

            @Override
            protected void onConfirm() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        }.show();
    }

    /**
     * Results are offered to FacebookController first. When LikeView recognises a result as its
     * own, the like panel is hidden and facebook_like_launch_rater is set to true in the
     * facebook_like preferences.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookController.instance().onActivityResult(requestCode, resultCode, data);

        if (LikeView.handleOnActivityResult(this, requestCode, resultCode, data)) {
            FacebookLikeController.instance().hideLike();
            // commit writes synchronously, so the flag is stored before this returns.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("facebook_like", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("facebook_like_launch_rater", true);
            editor.commit();
        }
    }

    /**
     * Delegates to FiltersController. onMenuSelect also calls it directly, not only through the
     * bus.
     */
    @Subscribe
    public void manageFiltersVisibility(FiltersManagerCallback callback) {
        FiltersController.instance().manageFiltersVisibility(callback);
    }

    @Subscribe
    public void retrieveTriggeredPage(ViewPagerFilterTriggersCallback onViewPagerTriggersCallback) {
        FiltersController.instance().retrieveTriggeredPage(onViewPagerTriggersCallback);
    }

    /**
     * Runs when search closes. The header search icon is shown again only if the left pane holds a
     * FiltersFragment, and the selected filter is re-triggered in every case. Like triggerSearch,
     * it expects the tablet container with a tabletLeftSideContainer child.
     */
    @Subscribe
    public void showSearchIconTablet (OnCloseSearchCallBack onCloseSearchCallBack) {
        FragmentManager containerFragmentManager = getSupportFragmentManager();
        Fragment containerFragment = containerFragmentManager.findFragmentById(R.id.container);
        FragmentManager leftContainerFragmentManager = containerFragment.getChildFragmentManager();
        Fragment leftFragment = leftContainerFragmentManager.findFragmentById(R.id.tabletLeftSideContainer);

        if(leftFragment instanceof FiltersFragment) {
            FiltersController.instance().showIconSearchView();
        }

        FiltersController.instance().triggerFilters(FiltersController.instance().getSelectedFilter());
    }
}
