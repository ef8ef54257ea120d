/*
 * Gson maps each snake_case key of the reply onto its field, and a field whose key is absent stays
 * null. The setters let the app fill a profile of its own. userId and phone have no setter, so
 * they come only from a parsed reply.
 */
package com.renbevex.olamobiapp.model.facebook;

import com.google.gson.annotations.SerializedName;
import com.renbevex.olamobiapp.model.common.RequestEntity;

/**
 * The user's profile as the server keeps it (get_user.php, add_user.php, save_user.php). The
 * keys are those of the forms the app posts.
 */
public class UserProfile extends RequestEntity {

	/**
	 * The server's id of the user, sent back as user_id.
	 */
	@SerializedName("user_id") private String userId;
	/**
	 * Read and written under the key display_name, although the getter and setter call it name.
	 */
	@SerializedName("display_name") private String name;
	@SerializedName("photo_url") private String photoURL;
	private String location;
	/**
	 * Has no setter, unlike location, so a profile built with new and the setters keeps phone
	 * null.
	 */
	private String phone;
	/**
	 * The user's id at the sign-in provider.
	 */
	private String identifier;
	@SerializedName("first_name") private String firstName;
	@SerializedName("last_name") private String lastName;
	private String gender;
	private String birthday;
	private String email;
	/**
	 * Kept as a string, not a boolean, so callers compare its text themselves.
	 */
	@SerializedName("email_verified") private String emailVerified;
	private String provider;
	@SerializedName("profile_url") private String profileURL;

	/**
	 * Stays null until a reply carrying user_id has been parsed; no setter writes it.
	 */
	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public String getLocation() {
		return location;
	}

	public String getPhone() {
		return phone;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getGender() {
		return gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public String getEmailVerified() {
		return emailVerified;
	}

	public String getProvider() {
		return provider;
	}

	public String getProfileURL() {
		return profileURL;
	}

	/**
	 * Setters only change this object; nothing in this class sends it.
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailVerified(String emailVerified) {
		this.emailVerified = emailVerified;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setProfileURL(String profileURL) {
		this.profileURL = profileURL;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
