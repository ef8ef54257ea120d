/*
 * Runs the navigation drawer: a list of left-menu rows plus a header that shows either a login
 * button or the user's account. onCreateView binds the views, attaches a LeftMenuAdapter and asks
 * for the profile when a Facebook session and a saved user both exist. A row tap goes through
 * doMenuSelection, which chooses how to open the row and calls changeContent. changeContent swaps
 * the main fragment, resets history and updates LeftMenuController's selection. Login, profile and
 * logout results arrive as Otto events in the @Subscribe methods, which update
 * UserProfileController, LikesController and the header views.
 */
package com.renbevex.olamobiapp.ui.leftmenu;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.categories.Category;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.model.pagesconfigurations.Categories;
import com.renbevex.olamobiapp.model.pagesconfigurations.DialogPage;
import com.renbevex.olamobiapp.model.pagesconfigurations.Page;
import com.renbevex.olamobiapp.requests.commands.userprofile.GetUserProfileCommand;
import com.renbevex.olamobiapp.ui.common.UserActionDispatcher;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.common.util.images.ImageLoader;
import com.renbevex.olamobiapp.ui.leftmenu.adapters.LeftMenuAdapter;
import com.renbevex.olamobiapp.ui.like.LikesController;
import com.renbevex.olamobiapp.ui.profile.UserProfileDialogFragment;
import com.renbevex.olamobiapp.ui.profile.callback.LogoutCallback;
import com.renbevex.olamobiapp.ui.tablet.TabletFragmentContainer;
import com.renbevex.olamobiapp.ui.tablet.callback.TabletLeftContainerChangeCallback;
import com.renbevex.olamobiapp.utils.AppLogger;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.UtilUI;
import com.renbevex.olamobiapp.utils.controllers.AppsFlyerController;
import com.renbevex.olamobiapp.utils.controllers.CategoriesController;
import com.renbevex.olamobiapp.utils.controllers.FacebookController;
import com.renbevex.olamobiapp.utils.controllers.FiltersController;
import com.renbevex.olamobiapp.utils.controllers.FragmentController;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;
import com.renbevex.olamobiapp.utils.controllers.SearchKeyController;
import com.renbevex.olamobiapp.utils.controllers.TabletFragmentsController;
import com.renbevex.olamobiapp.utils.controllers.UserProfileController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;
import com.renbevex.olamobiapp.utils.history.common.HistoryController;
import com.renbevex.olamobiapp.utils.history.tablet.TabletHistoryController;
import com.squareup.otto.Subscribe;

@SuppressWarnings("unused")
public class NavigationDrawerFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private FragmentManager fragmentManager;
    private LeftMenuAdapter adapter;

    //Views
    @InjectView(R.id.drawer)
    ListView navList;
    @InjectView(R.id.loginLayout)
    ViewGroup loginLayout;
    @InjectView(R.id.txtLoginLabel)
    TextView txtLoginLabel;
    @InjectView(R.id.myAccountLayout)
    ViewGroup myAccountLayout;
    @InjectView(R.id.imgAvatar)
    SimpleDraweeView imgAvatar;
    @InjectView(R.id.txtUserNameValue)
    TextView txtUserNameValue;
    @InjectView(R.id.txtLocationValue)
    TextView txtLocationValue;

    /**
     * Order matters: the injected views must exist before the adapter, listeners and label are
     * set. setFacebookStatus comes last because a profile reply fills those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup containerView = (ViewGroup) inflater.inflate(R.layout.fragment_navigation_drawer, null);
        ButterKnife.inject(this, containerView);
        fragmentManager = getFragmentManager();
        adapter = new LeftMenuAdapter();
        navList.setAdapter(adapter);
        setListeners();
        fillViews();
        setFacebookStatus();

        return containerView;
    }

    /**
     * A profile request goes out only when both a Facebook login and a saved user exist. Its reply
     * arrives as a GetUserProfileCallback event in onUserProfileReceived, which refreshes the
     * stored user and the header.
     */
    private void setFacebookStatus() {
        boolean isFacebookLogin = FacebookController.instance().isLogin();
        UserProfile user = UserProfileController.instance().getUser();

        if (isFacebookLogin && user != null) {
            GetUserProfileCommand command = new GetUserProfileCommand(user.getUserId(), new GetUserProfileCallback());
            sendRequestCommand(command);
        }
        AppLogger.log("facebook", "facebook status: " + isFacebookLogin);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        doMenuSelection(position);
    }

    /**
     * The branches are checked in order and at most one runs. Because the first test looks at the
     * page settings and not at the row level, category rows, which share their Categories page
     * settings, reach the category branch only when that page has a submenu or no content
     * fragment. Each branch that runs, except the online non-dialog case, posts the MenuItem on
     * the bus.
     */
    public void doMenuSelection(int position) {
        MenuItem menuItem = LeftMenuController.getInstance().getMenuItems().get(position);
        Page pageSettings = menuItem.getPageSettings();
        if (!pageSettings.hasSubMenu() && pageSettings.getContentFragment() != null) {
            GoogleAnalyticsController.instance().sendScreenView(menuItem.getName());
            changeContent(position, UserActionDispatcher.buildBaseContentFragment(menuItem.getContentFragment()));
            HistoryController.instance().resetHistory();
            BusProvider.getInstance().post(menuItem);
        } else if (menuItem.getLevel() == MenuItem.CATEGORY_LEVEL_1 && pageSettings instanceof Categories) {
            Category category = CategoriesController.instance().getCategoriesList().get(menuItem.getSubMenuPosition());
            manageAnalyticsCategory(category.getTitle());
            changeContent(position, UserActionDispatcher.buildBaseContentFragment(category));
            BusProvider.getInstance().post(menuItem);
        } else if (menuItem.getLevel() == MenuItem.EXTRA_PAGE_LEVEL) {//Extra Page
            GoogleAnalyticsController.instance().sendScreenView(menuItem.getName());
            changeContent(position, UserActionDispatcher.buildExtraPages(pageSettings));
            HistoryController.instance().resetHistory();
            BusProvider.getInstance().post(menuItem);
            FiltersController.instance().hideHeaderFilters();
            UtilUI.resizeLeftMenu(getActivity());
        } else if (pageSettings.getContentFragment() == null && LeftMenuController.getInstance().getSelectedPosition() != position) {
            if (!isNetworkAvailable()) {
                showNoInternetMessage();
                BusProvider.getInstance().post(menuItem);
            } else {
                if (pageSettings instanceof DialogPage) {
                    GoogleAnalyticsController.instance().sendScreenView(pageSettings.getNameByLocale());
                    DialogPage dialogPageSettings = (DialogPage) pageSettings;
                    dialogPageSettings.showDialog(getFragmentManager());
                    BusProvider.getInstance().post(menuItem);
                }
            }
        }
    }

    /**
     * The AppsFlyer event is sent only when the appsflyer boolean resource is true, and the
     * controller is initialised right before each send.
     */
    private void manageAnalyticsCategory(String title) {
        GoogleAnalyticsController.instance().sendScreenView(title);
        if (getActivity().getResources().getBoolean(R.bool.appsflyer)) {
            AppsFlyerController.instance().initAppsFlyerController();
            AppsFlyerLib.sendTrackingWithEvent(getActivity().getApplicationContext(), "category:" + title, "");
        }
    }

    /**
     * hadHistory is read before the history is reset, because the decision below depends on
     * whether a back stack existed. Phones use HistoryController and tablets use
     * TabletHistoryController.
     */
    private void changeContent(int position, BaseFragment newContentFragment) {
        boolean hadHistory;
        int selectedPosition = LeftMenuController.getInstance().getSelectedPosition();
        if (PhoneUtils.isTablet()) {
            TabletHistoryController historyController = TabletHistoryController.instance();
            hadHistory = historyController.hasHistory();
            BaseFragment baseFragment;
            // On a portrait tablet, tapping the row that is already selected while no history
            // exists and the right pane of the tablet container is visible only posts a
            // TabletLeftContainerChangeCallback. It returns before history is reset or content is
            // changed.
            if (!hadHistory && PhoneUtils.isPortrait() && selectedPosition == position) {
                baseFragment = TabletFragmentsController.getBaseContentFragment(getActivity().getSupportFragmentManager());
                if (baseFragment instanceof TabletFragmentContainer
                        && ((TabletFragmentContainer) baseFragment).getRightContainerVisibility()) {
                    BusProvider.getInstance().post(new TabletLeftContainerChangeCallback());
                    return;
                }
            }
            historyController.resetHistory();
        } else {
            HistoryController historyController = HistoryController.instance();
            hadHistory = historyController.hasHistory();
            historyController.resetHistory();
        }
        // The content is swapped only for a different row or when history existed. For example,
        // with row 2 selected, tapping row 2 again after opening detail screens returns to that
        // row's root screen, while tapping it with no history does nothing.
        if (selectedPosition != position || hadHistory) {
            FragmentController.instance().changeContentFragmentWithHistory(getActivity(), newContentFragment);
            SearchKeyController.instance().resetQueryKey();
            onSelectedChanged(position);
        }
    }

    /**
     * After either header button, or the offline message, the menu selection is cleared to -1 in
     * every case. The list is not redrawn here, because only onSelectedChanged calls
     * adapter.modelChange.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (!isNetworkAvailable()) {
            showNoInternetMessage();
        } else {
            if (id == R.id.loginLayout) {
                FacebookController.instance().makeLogin();
                manageAnalyticsLogin();

            } else if (id == R.id.myAccountLayout) {
                doEditProfile();
            }
        }
        //Clear position
        LeftMenuController.getInstance().setSelection(-1);
    }

    private void manageAnalyticsLogin() {
        if (this.getActivity().getResources().getBoolean(R.bool.appsflyer)) {
            AppsFlyerController.instance().initAppsFlyerController();
            AppsFlyerLib.sendTrackingWithEvent(getActivity().getApplicationContext(), "facebook", "");
        }
        GoogleAnalyticsController.instance().sendAction("login", "facebook", "login with facebook");
    }

    private void doEditProfile() {
        UserProfileDialogFragment profileDialogFragment = UserProfileDialogFragment.newInstance();
        profileDialogFragment.showDialog(fragmentManager);
        GoogleAnalyticsController.instance().sendScreenView("edit profile");
    }

    /**
     * A null profile leaves the header untouched, so the login layout stays visible.
     */
    private void onProfileAvailable(UserProfile profile) {
        if (profile != null) {
            loginLayout.setVisibility(View.GONE);
            txtUserNameValue.setText(profile.getName());
            if (TextUtils.isEmpty(profile.getLocation())) {
                // INVISIBLE rather than GONE keeps the location line's space, so the header layout
                // does not shift when the location is empty.
                txtLocationValue.setVisibility(View.INVISIBLE);
            } else {
                txtLocationValue.setVisibility(View.VISIBLE);
                txtLocationValue.setText(profile.getLocation());
            }
            ImageLoader.instance().setImageWithFresco(profile.getPhotoURL(), imgAvatar);
            myAccountLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The user's id for LikesController is read back from UserProfileController, so saveUser must
     * run first; a null response would make that read fail.
     */
    @Subscribe
    public void onUserProfileReceived(GetUserProfileCallback callback) {
        hideLoading();
        UserProfile userProfile = (UserProfile) callback.getResponseObject();
        UserProfileController.instance().saveUser(userProfile);
        LikesController.instance().init(UserProfileController.instance().getUser().getUserId());
        onProfileAvailable(userProfile);
    }

    @Subscribe
    public void onLoginCompleted(UserProfile userProfile) {
        UserProfileController.instance().saveUser(userProfile);
        LikesController.instance().init(UserProfileController.instance().getUser().getUserId());
        onProfileAvailable(userProfile);
    }

    /**
     * Clears the stored user and swaps the header back from account to login. The menu rows are
     * left unchanged.
     */
    @Subscribe
    public void onLogout(LogoutCallback logoutCallback) {
        UserProfileController.instance().resetUser();
        myAccountLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Updates both the controller's selection and the adapter. Everything that changes the row
     * highlight from this fragment goes through here.
     */
    public void onSelectedChanged(int position) {
        LeftMenuController.getInstance().setSelection(position);
        adapter.modelChange();
    }

    private void fillViews() {
        // The login label is translated through TranslationsController and then upper-cased.
        txtLoginLabel.setText(TranslationsController.instance().getString(StringsIds.LOGIN_LABEL_KEY).toUpperCase());
    }

    private void setListeners() {
        navList.setOnItemClickListener(this);
        loginLayout.setOnClickListener(this);
        myAccountLayout.setOnClickListener(this);
    }

    /**
     * Moves the whole drawer down by the given top margin. It needs the view from onCreateView and
     * a DrawerLayout parent, because the layout params are cast to DrawerLayout.LayoutParams.
     */
    public void changeMenuTopPosition(int pixels) {
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) getView().getLayoutParams();
        layoutParams.setMargins(0, pixels, 0, 0);
        getView().setLayoutParams(layoutParams);
    }
}
