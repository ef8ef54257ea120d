/*
 * Loads config.txt from the app's assets and parses its JSON into AppSettings with Gson. The load
 * runs eagerly when the class is first used. getSettings tries the load again if the earlier
 * attempt left settings null.
 */
package com.renbevex.olamobiapp;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

/**
 * Controller, for loading config from file, and create AppSettings - DTO for parameter settings,
 * read from config.txt asset file. 
 *
 */
public class SettingsController {
	
	/**
	 * Created during class initialization, which reads CommonApplicationController.instance().
	 * This class must therefore not be touched before the Application's onCreate has run.
	 */
	private static SettingsController instance = new SettingsController();
	
	private static final String CONFIG_FILE = "config.txt";
	private AppSettings settings = null;
	
	private SettingsController() {
		initSettings();
	}
	
	public static SettingsController instance() {
		return instance;
	}
	
	private void initSettings() {
		Context context = CommonApplicationController.instance().getApplicationContext();
		AssetManager assetManager = context.getAssets();
		
		try {
			InputStream inputStream = assetManager.open(CONFIG_FILE);
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();
			
			Gson gson = new Gson();
			// The bytes are decoded with the platform default charset.
			String configJson = new String(buffer);
			settings = gson.fromJson(configJson, AppSettings.class);
			
			
		} catch (IOException ex) {
			// On an I/O error, settings stays null and the next getSettings call tries to load
			// again.
			ex.printStackTrace();
		}
	}
	
	public AppSettings getSettings() {
		if (settings == null) {
			initSettings();
		}
		return settings;
	}
}
