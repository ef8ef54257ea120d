package com.renbevex.olamobiapp.ui.leftmenu;

import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.google.gson.Gson;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.TestApp;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.profile.UserProfileDialogFragment;
import com.renbevex.olamobiapp.utils.controllers.FacebookController;
import com.renbevex.olamobiapp.utils.controllers.UserProfileController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account in the drawer's header, and the profile's checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static int signIns;
    private MainActivity main;

    @After
    public void leave() {
        TestApp.finish();
    }

    /** No login and no stored user, whatever an earlier test left in the singletons. */
    @Before
    public void freshInstall() {
        Session.setActiveSession(null);
        UserProfileController.instance().resetUser();
    }

    /** The login row starts the Facebook sign-in; its user goes to add_user.php and the drawer shows it. */
    @Test
    public void facebookLoginAddsTheUserAndTheDrawerShowsIt() throws Exception {
        main = TestApp.startApp();
        main.findViewById(R.id.loginLayout).performClick();
        assertEquals("com.facebook.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn("Rui Costa");
        assertEquals(View.GONE, main.findViewById(R.id.loginLayout).getVisibility());
        assertNotNull("the server's id", UserProfileController.instance().getUser().getUserId());
    }

    /** A user signed in on an earlier run is fetched again with get_user.php when the drawer is made. */
    @Test
    public void theStoredUserIsRestored() throws Exception {
        Session.openActiveSessionWithAccessToken(RuntimeEnvironment.getApplication(),
                AccessToken.createFromExistingAccessToken("token", null, null, null, null), null);
        Session.setActiveSession(null); // the earlier run ends; the SDK keeps the login in its cache
        UserProfileController.instance().saveUser(new Gson().fromJson("{\"user_id\":\"1\",\"display_name\":\"Ana\"}", UserProfile.class));
        main = TestApp.startApp();
        TestApp.waitFor("the server's name", () -> "Ana Lima".equals(text(R.id.txtUserNameValue)));
        assertEquals("Lisbon", text(R.id.txtLocationValue));
    }

    /** The profile's name and phone go to save_user.php; the drawer shows the new name. */
    @Test
    public void editProfileSavesNameAndPhone() throws Exception {
        main = TestApp.startApp();
        signIn("Rui Costa");
        UserProfileDialogFragment dialog = openProfile();
        type(dialog, R.id.etEditProfileUser, "Rui C.");
        type(dialog, R.id.etEditProfilePhone, "+351 912 345 678");
        dialog.getView().findViewById(R.id.btnEditProfileOk).performClick();
        TestApp.waitFor("the dialog closes", () -> !dialog.isAdded());
        TestApp.waitFor("the drawer shows the new name", () -> "Rui C.".equals(text(R.id.txtUserNameValue)));
        assertEquals("+351 912 345 678", UserProfileController.instance().getUser().getPhone());
    }

    /** A save that the server answers with a web page in place of JSON says so and keeps the dialog. */
    @Test
    public void profileSaveAnsweredWithAWebPageShowsTheError() throws Exception {
        main = TestApp.startApp();
        signIn("Rui Costa");
        UserProfileDialogFragment dialog = openProfile();
        type(dialog, R.id.etEditProfileUser, "Rui C.");
        TestApp.withServer(TestApp.webPageServer(), () -> {
            dialog.getView().findViewById(R.id.btnEditProfileOk).performClick();
            TestApp.waitFor("the error", () -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertTrue(dialog.isAdded());
        assertEquals("Rui Costa", text(R.id.txtUserNameValue));
    }

    /** The profile needs a name, and a phone, when given, in a phone's form; nothing is sent otherwise. */
    @Test
    public void profileRefusesAnEmptyNameAndABadPhone() throws Exception {
        main = TestApp.startApp();
        signIn("Rui Costa");
        UserProfileDialogFragment dialog = openProfile();
        type(dialog, R.id.etEditProfileUser, "");
        dialog.getView().findViewById(R.id.btnEditProfileOk).performClick();
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.etEditProfileUser, "Rui C.");
        type(dialog, R.id.etEditProfilePhone, "call me");
        dialog.getView().findViewById(R.id.btnEditProfileOk).performClick();
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
        TestApp.idle(300);
        assertTrue(dialog.isAdded());
        assertEquals("Rui Costa", text(R.id.txtUserNameValue));
    }

    /** Log out from the profile; the drawer offers the login again. */
    @Test
    public void logoutShowsTheLoginRowAgain() throws Exception {
        main = TestApp.startApp();
        signIn("Rui Costa");
        UserProfileDialogFragment dialog = openProfile();
        dialog.getView().findViewById(R.id.btnEditProfileLogout).performClick();
        TestApp.waitFor("the login row", () -> main.findViewById(R.id.loginLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.myAccountLayout).getVisibility());
        assertNull(UserProfileController.instance().getUser());
    }

    /** What the Facebook SDK hands over once its sign-in completes. */
    private void signIn(String name) {
        GraphUser user = GraphObject.Factory.create(GraphUser.class);
        user.setId("9001" + ++signIns);
        user.setName(name);
        FacebookController.instance().onCompleted(user, null);
        TestApp.waitFor("the drawer shows the user", () -> name.equals(text(R.id.txtUserNameValue)));
    }

    private UserProfileDialogFragment openProfile() {
        main.findViewById(R.id.myAccountLayout).performClick();
        return TestApp.waitFor("the profile dialog", () -> {
            UserProfileDialogFragment dialog = (UserProfileDialogFragment) main.getSupportFragmentManager()
                    .findFragmentByTag(UserProfileDialogFragment.class.getName());
            return dialog != null && dialog.isResumed() ? dialog : null;
        });
    }

    private static void type(UserProfileDialogFragment dialog, int id, String text) {
        ((TextView) dialog.getView().findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
