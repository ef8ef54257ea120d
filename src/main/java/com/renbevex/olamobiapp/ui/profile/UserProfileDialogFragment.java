/*
 * Shows a dialog where the current user's name and phone can be edited, with cancel, save and
 * logout buttons. onCreateView builds an empty FrameLayout and inflates the portrait or landscape
 * layout into it. It then injects the views, sets their labels from TranslationsController and
 * fills them from the profile held by UserProfileController. onConfigurationChanged repeats those
 * steps into the same root. Saving validates the fields, sends a PostEditUserProfileCommand and
 * records an analytics action. Methods marked @Subscribe then handle the outcome: a UserProfile
 * event stores the profile and dismisses, and an ErrorNetworkCallback event shows a toast.
 */
package com.renbevex.olamobiapp.ui.profile;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.model.facebook.UserProfile;
import com.renbevex.olamobiapp.requests.callbacks.ErrorNetworkCallback;
import com.renbevex.olamobiapp.requests.commands.userprofile.PostEditUserProfileCommand;
import com.renbevex.olamobiapp.ui.common.fragments.BaseDialogFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.common.util.images.ImageLoader;
import com.renbevex.olamobiapp.utils.controllers.FacebookController;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;
import com.renbevex.olamobiapp.utils.controllers.UserProfileController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;
import com.squareup.otto.Subscribe;

import java.io.Serializable;

public class UserProfileDialogFragment extends BaseDialogFragment implements View.OnClickListener{

	/**
	 * Bundle key under which holder is saved and restored.
	 */
	private static final String HOLDER_KEY = "HOLDER_KEY";
	
	@InjectView(R.id.imgProfile) SimpleDraweeView imgProfile;
	@InjectView(R.id.txtEditProfileTitle) TextView txtEditProfileTitle;
	@InjectView(R.id.btnEditProfileCancel) TextView btnEditProfileCancel;
	@InjectView(R.id.btnEditProfileOk) TextView btnEditProfileOk;
	@InjectView(R.id.btnEditProfileLogout) TextView btnEditProfileLogout;
	@InjectView(R.id.phoneLabelInfo) TextView phoneLabelInfo;
	@InjectView(R.id.etEditProfileUser) EditText etEditProfileUser;
	@InjectView(R.id.etEditProfilePhone) EditText etEditProfilePhone;

	/**
	 * Replaced by the saved copy in doSavedInstanceState when the fragment is recreated with
	 * state.
	 */
	private Holder holder = new Holder();
	private TranslationsController transController = TranslationsController.instance();



	public static UserProfileDialogFragment newInstance() {
		return new UserProfileDialogFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// A bare FrameLayout root lets initViews empty it and inflate another layout into it
		// later, without replacing the fragment's view.
		FrameLayout rootView = new FrameLayout(getActivity());
		setStyle();
		// Restores holder before any view is built.
		doSavedInstanceState(savedInstanceState);
		initViews(inflater, rootView);
		setListeners();
		// Must follow initViews and setListeners, since it writes into the injected fields, which
		// are unset before injection.
		fillView();
		return rootView; 
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);        
		outState.putSerializable(HOLDER_KEY, holder);
	}

	private void doSavedInstanceState(Bundle savedInstanceState) {
		if(savedInstanceState != null){
			// If the bundle has no HOLDER_KEY entry, getSerializable returns null and holder
			// becomes null.
			holder = (Holder) savedInstanceState.getSerializable(HOLDER_KEY);
		}
	}

	/**
	 * Rebuilds the content in place: getView() is the FrameLayout from onCreateView, which
	 * initViews empties before inflating the layout for the new orientation. Any text typed so far
	 * is lost, because fillView reloads the stored profile.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		initViews(inflater, (ViewGroup) getView());
		setListeners();
		fillView();
	}

	private void initViews(LayoutInflater inflater,ViewGroup rootView) {
		rootView.removeAllViewsInLayout();
		// With a non-null root, inflate attaches the layout to rootView and returns rootView
		// itself, so subView is the FrameLayout and injection searches the whole tree.
		ViewGroup subView = (ViewGroup) inflater.inflate(getLayoutId(), rootView);
		ButterKnife.inject(this,subView);
		// Labels are set on each inflation because each one brings new widgets.
		setLabels();
	}

	/**
	 * Must run after every initViews, since the injected buttons are new objects each time.
	 */
	private void setListeners() {
		btnEditProfileCancel.setOnClickListener(this);
		btnEditProfileOk.setOnClickListener(this);
		btnEditProfileLogout.setOnClickListener(this);
	}

	/**
	 * Picks the action by view id; clicks on any other id do nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if( id == R.id.btnEditProfileCancel ){
			dismiss();
		}else if ( id == R.id.btnEditProfileOk ){
			saveProfile();
		}else if ( id == R.id.btnEditProfileLogout ){
			logout();
		}
	}
	
	/**
	 * Dismisses at once, without waiting for any logout result.
	 */
	private void logout(){
		FacebookController.instance().logout();
		dismiss();
	}

	/**
	 * A failed check only shows a toast. After sending, the dialog stays open; onProfileUpdated is
	 * what closes it. Both fields are sent as typed, including an empty phone.
	 */
	private void saveProfile() {
		if( validateFields() ){
			UserProfile userProfile = getUser();
			sendRequestCommand(new PostEditUserProfileCommand(userProfile.getUserId(),etEditProfileUser.getText().toString(),etEditProfilePhone.getText().toString()));
			GoogleAnalyticsController.instance().sendAction("edit profile", userProfile.getUserId(), "save profile");
		}
	}

	/**
	 * Returns true only when the name is non-empty and the phone is empty or matches
	 * Patterns.PHONE. For example, name "a" with phone "" passes, name "" fails whatever the phone
	 * is, and phone "abc" fails with the format toast. Only the first failed check shows a toast.
	 */
	private boolean validateFields(){

		boolean res = false;
		if( TextUtils.isEmpty(etEditProfileUser.getText().toString()) ){
			Toast.makeText(getActivity(), transController.getString(StringsIds.EDIT_PROFILE_EMPTY_USERNAME_MESSAGE), Toast.LENGTH_SHORT).show();
		}else if(!TextUtils.isEmpty(etEditProfilePhone.getText().toString()) && !Patterns.PHONE.matcher(etEditProfilePhone.getText().toString()).matches()){
			Toast.makeText(getActivity(), transController.getString(StringsIds.EDIT_PROFILE_INVALID_PHONE_FORMAT_MESSAGE), Toast.LENGTH_SHORT).show();
		}else{
			res = true;
		}
		return res;
	}

	/**
	 * Reads the profile again on each call, so it shows the stored values and overwrites anything
	 * typed.
	 */
	protected void fillView(){
		UserProfile userProfile = getUser();
		ImageLoader.instance().setImageWithFresco(userProfile.getPhotoURL(), imgProfile);
		etEditProfileUser.setText(userProfile.getName());
		etEditProfilePhone.setText(userProfile.getPhone());
	}

	private UserProfile getUser(){
		return UserProfileController.instance().getUser();
	}

	private void setLabels(){
		txtEditProfileTitle.setText(transController.getString(StringsIds.EDIT_PROFILE));
		btnEditProfileOk.setText(transController.getString(StringsIds.BTN_CONFIRMATION_OK));
		btnEditProfileLogout.setText(transController.getString(StringsIds.LOGOUT_LABEL_KEY));
		phoneLabelInfo.setText(transController.getString(StringsIds.EDIT_PROFILE_PHONE_LABEL_INFO));
		btnEditProfileCancel.setText(transController.getString(StringsIds.BTN_CONFIRMATION_CANCEL));
	}

	/**
	 * Stores the UserProfile received on the bus as the current user, then closes the dialog.
	 */
	@Subscribe
	public void onProfileUpdated(UserProfile userProfile) {
		UserProfileController.instance().saveUser(userProfile);
		dismiss();
	}

	/**
	 * The dialog stays open, so the user can correct the fields and save again.
	 */
	@Subscribe
	public void onProfileUpdatedError(ErrorNetworkCallback errorNetworkCallback) {
		Toast.makeText(getActivity(), transController.getString(StringsIds.UNEXPECTED_ERROR_MESSAGE_DIALOG), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 
	 * Layout ID for the Fragment Edit Profile
	 * 
	 */
	public int getLayoutId() {
		// Chooses the layout from CommonApplicationController's orientation flag; both layouts
		// must hold every injected id.
		return CommonApplicationController.instance().isLandscape() ? R.layout.edit_profile_fragment_land : R.layout.edit_profile_fragment;
	}

	@Override
	public void showDialog(FragmentManager fragmentManager) {
		super.showDialog(fragmentManager); 
	}

	
	/**
	 * HOLDER
	 */
	public static class Holder implements Serializable{
		private static final long serialVersionUID = -5348079952919291255L;
	}

	
}
