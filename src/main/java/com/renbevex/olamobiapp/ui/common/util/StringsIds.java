/*
 * Keys used to look up translated texts, passed to TranslationsController.getString as ShareUtils
 * does; the interface holds only constants, which are implicitly public, static and final. A
 * constant's name does not always match its value, so search for a text by its string value rather
 * than by the constant name.
 */
package com.renbevex.olamobiapp.ui.common.util;

public interface StringsIds {

	public static final String SPONSORED_KEY = "sponsored_key";
	public static final String EXTRA_PAGES_KEY = "extra_pages_key";
	public static final String THE_GOOD_TITLE = "the_good_title";
	public static final String THE_BAD_TITLE = "the_bad_title";
	public static final String LESS_REVIEW_LABEL = "less_review_label";
	public static final String MORE_REVIEW_LABEL = "more_review_label";
	public static final String SHOW_MORE_REVIEWS_LABEL = "show_more_reviews_label";
	public static final String LOGIN_LABEL_KEY = "login_label_key";
	public static final String LOGOUT_LABEL_KEY = "logout_label_key";
	public static final String NO_SEARCH_RESULTS_KEY = "no_search_results_key";
	/**
	 * App rating prompt keys: the title, the two buttons and the message after a successful
	 * rating.
	 */
	public static final String APP_RATER_TITLE = "app_rater_title";
	public static final String APP_RATER_NOT_NOW = "app_rater_not_now";
	public static final String APP_RATER_OK = "app_rater_ok";
	public static final String SUCCESSFUL_RATING = "successful_rating";
	public static final String LANGUAGES_KEY = "languages_key";
	public static final String TOP_REVIEW_KEY = "top_review_key";
	public static final String HOME_KEY = "home_key";
	public static final String BY_KEY = "by_key";
	public static final String VALIDATE_SEND_RATE_ERROR = "validate_send_rate_error";
	/**
	 * Keys for the review writing form: hints, buttons and the labels that depend on whether the
	 * user is logged in.
	 */
	public static final String ADD_COMMENT_HINT_TITLE_LABEL = "add_comment_hint_title_label";
	public static final String ADD_COMMENT_HINT_LABEL = "add_comment_hint_label";
	public static final String BTN_CONFIRMATION_OK = "btn_confirmation_ok";
	public static final String BTN_CONFIRMATION_CANCEL = "btn_confirmation_cancel";
	public static final String SUBMIT_LABEL = "submit_label";
	public static final String ADD_COMMENT_AND_RATE_LABEL = "add_comment_and_rate_label";
	public static final String WRITE_REVIEWS_LABEL = "write_reviews_label";
	public static final String LOGIN_TO_WRITE_REVIEWS_LABEL = "login_to_write_reviews_label";
	public static final String CUSTOMER_REVIEWS_LABEL = "customer_reviews_label";
	public static final String SEARCH_HINT = "search_hint";
	/**
	 * The value drops the "_key" suffix that the constant name carries.
	 */
	public static final String CANNOT_RETRIEVE_ITEMS_KEY = "cannot_retrieve_items";
	public static final String CHOOSE_LANGUAGE = "choose_language";
	/**
	 * Read by ShareUtils: SHARE_TO is the chooser title and its value ends in "_key"; the hashtag
	 * is appended only to the text sent to apps that are neither email clients nor Facebook.
	 */
	public static final String SHARE_TO = "share_to_key";
	public static final String SHARE_HASHTAG_TO_SEND = "share_hashtag";
	/**
	 * App share texts, used unless the shown item has a URL; the SMS text goes into the base
	 * intent used for messaging apps, while the subject and content go to email clients.
	 */
	public static final String SHARE_APP_TEXT_TO_SEND = "share_app_text";
	public static final String SHARE_APP_TEXT_TO_SEND_SMS = "share_app_text_sms";
	public static final String SHARE_APP_SUBJECT_TO_SEND = "share_app_subject_to_send";
	public static final String SHARE_APP_CONTENT_TO_SEND = "share_app_content_to_send";
	/**
	 * Item share texts that buildGameDetailsMessage swaps in for the four app texts above when the
	 * item has a URL.
	 */
	public static final String SHARE_GAME_TEXT_TO_SEND = "share_game_text";
	public static final String SHARE_GAME_TEXT_TO_SEND_SMS = "share_game_text_sms";
	public static final String SHARE_GAME_SUBJECT_TO_SEND = "share_game_subject_to_send";
	public static final String SHARE_GAME_CONTENT_TO_SEND = "share_game_content_to_send";
	public static final String START_PAGE_MESSAGE_KEY = "start_page_message_key";
	public static final String NO_INTERNET_CONNECTION_KEY = "no_internet_connection_key";
	public static final String OS_VERSION = "os_version";
	/**
	 * The values leave out the "_messages_dialog" and "_dialog" parts of the constant names.
	 */
	public static final String CONFIRMATION_EXIT_APP_MESSAGES_DIALOG = "confirmation_exit_app";
	public static final String EXIT_APP_TITLE_DIALOG = "exit_app_title";
	/**
	 * Labels for three list filters: fresh, top rated and trending.
	 */
	public static final String FILTER_FRESH = "filter_fresh";
	public static final String FILTER_TOP_RATED = "filter_top_rated";
	public static final String FILTER_TRENDING = "filter_trending";
	public static final String BTN_CONFIRMATION_YES = "btn_confirmation_yes";
	public static final String BTN_CONFIRMATION_NO = "btn_confirmation_no";
	/**
	 * Server error dialog message and title.
	 */
	public static final String SERVER_ERROR_MESSAGE_DIALOG = "server_error_message_dialog";
	public static final String SERVER_ERROR_TITLE_DIALOG = "server_error_title_dialog";
	public static final String LOGIN_INTO_YOUR_ACCOUNT = "login_into_your_account";
	/**
	 * The value is "edit_profile_dialog_title", longer than the constant name suggests.
	 */
	public static final String EDIT_PROFILE = "edit_profile_dialog_title";
	public static final String TUTORIAL_SKIP = "tutorial_skip";
	
	/**
	 * Tutorial keys come in title and description pairs per step, followed by the final step's
	 * title and button and the option to stop showing it.
	 */
	public static final String TUTORIAL_MENU_TITLE = "tutorial_menu_title";
	public static final String TUTORIAL_MENU_DESCRIPTION = "tutorial_menu_description";
	public static final String TUTORIAL_GO_BACK_TITLE = "tutorial_go_back_title";
	public static final String TUTORIAL_GO_BACK_DESCRIPTION = "tutorial_go_back_description";
	public static final String TUTORIAL_WATCH_VIDEO_TITLE = "tutorial_watch_video_title";
	public static final String TUTORIAL_WATCH_VIDEO_DESCRIPTION = "tutorial_watch_video_description";
	public static final String TUTORIAL_GAME_REVIEW_TITLE = "tutorial_game_review_title";
	public static final String TUTORIAL_GAME_REVIEW_DESCRIPTION = "tutorial_game_review_description";
	public static final String TUTORIAL_READY_TITLE = "tutorial_ready_title";
	public static final String TUTORIAL_READY_BUTTON = "tutorial_ready_button";
	public static final String TUTORIAL_DONT_SHOW = "tutorial_dont_show";
	/**
	 * Unexpected error dialog title and message.
	 */
	public static final String UNEXPECTED_ERROR_TITLE_DIALOG = "unexpected_error_title_dialog";
	public static final String UNEXPECTED_ERROR_MESSAGE_DIALOG = "unexpected_error_message_dialog";
	public static final String FACEBOOK_LIKE_TITLE = "facebook_like_title";
	/**
	 * Edit profile field labels and the validation messages for an invalid phone format and an
	 * empty username.
	 */
	public static final String EDIT_PROFILE_USER_LABEL_INFO = "edit_profile_user_label_info";
	public static final String EDIT_PROFILE_PHONE_LABEL_INFO = "edit_profile_phone_label_info";
	public static final String EDIT_PROFILE_INVALID_PHONE_FORMAT_MESSAGE = "edit_profile_invalid_phone_format_message";
	public static final String EDIT_PROFILE_EMPTY_USERNAME_MESSAGE = "edit_profile_empty_username_message";
	public static final String DOWNLOAD_BUTTON_LABEL = "download_button_label";

}
