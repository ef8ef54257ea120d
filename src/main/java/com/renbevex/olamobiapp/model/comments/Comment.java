package com.renbevex.olamobiapp.model.comments;

import com.renbevex.olamobiapp.model.common.Model;
import com.renbevex.olamobiapp.utils.AppConstants;

import java.text.DecimalFormat;

/**
 * A user's comment on an item, with its rating. The date is in milliseconds; 0 means none.
 */
public class Comment extends Model {

	private String user = "";
	private String title = "";
	private String content = "";
	private double rating;
	private long date;

	public String getUser() {
		return user;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public double getRating() {
		return rating;
	}

	/**
	 * Formatted as Item.getRatingFormatted: 4.5 gives "4.5", 4 gives "4.0".
	 */
	public String getRatingFormatted() {
		return rating > 0 ? new DecimalFormat(AppConstants.RATING_FORMATTER).format(rating) : String.valueOf(rating);
	}

	public long getDate() {
		return date;
	}
}
