/*
 * Holds three string settings that Gson fills from JSON. @SerializedName maps the snake_case keys
 * to fields, and a field stays null when its key is absent.
 */
package com.renbevex.olamobiapp;

import com.google.gson.annotations.SerializedName;

/**
 * DTO for settings read from config.txt:
 * "mobile_register_url"
 * "app_key"
 * "project_number"
 * To change variables values use special setters
 */
public class AppSettings {
	
	/**
	 * Parsing uses these JSON key names, not the field names, so a field can be renamed without
	 * touching the config file.
	 */
	@SerializedName("mobile_register_url")
	private String phoneKeyRegisterUrl;
	@SerializedName("app_key")
	private String appKey;
	@SerializedName("project_number")
	private String projectNumber;
	
	public String getPhoneKeyRegisterUrl() {
		return phoneKeyRegisterUrl;
	}
	
	public void setPhoneKeyRegisterUrl(String phoneKeyRegisterUrl) {
		this.phoneKeyRegisterUrl = phoneKeyRegisterUrl;
	}
	
	public String getAppKey() {
		return appKey;
	}
	
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	public String getProjectNumber() {
		return projectNumber;
	}
	
	public void setProjectNumber(String projectNumber) {
		this.projectNumber = projectNumber;
	}
}
