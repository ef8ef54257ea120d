/*
 * Builds the backend request URLs as strings, each starting from appendServerParams, which sets
 * the scheme, the authority and the base path. Each public method then adds its endpoint path and
 * its own parameters. Most methods also add language, token and os through appendMandatoryFields.
 * Paged list endpoints add paging, device details and the review version through
 * appendItemsFields, and some add date_added through appendSyncTime. Uri.Builder keeps path
 * segments and query parameters in call order, so the base path must come before the endpoint
 * path, and the helper order sets the parameter order in the URL. No state is kept between calls:
 * the token, language and device values are read again on every build.
 */
package com.renbevex.olamobiapp.eventbus;

import android.net.Uri;

import com.renbevex.olamobiapp.configurations.ServerConfig;
import com.renbevex.olamobiapp.ui.language.LanguagesController;
import com.renbevex.olamobiapp.utils.AppConstants;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.controllers.TokenController;

import java.text.DecimalFormat;

/**
 * External services URL API is constructed by this class
 */
public class UrlBuilder implements ServerConfig {

	private static String SEARCH_PARAM = "search_term";

	private static String LANG_PARAM = "lang";

	private static String OPERATING_SYSTEM_PARAM = "os";
	private static String OPERATING_SYSTEM_PARAM_VALUE = "android";

	private static String TOKEN_PARAM = "token";
	private static String PAGE_PARAM = "page";
	private static String PAGE_SIZE_PARAM = "page_size";
	/**
	 * RELATED_POST_ID_PARAM, COMMENTS_POST_ID_PARAM, LIKE_POST_ID_PARAM and DOWNLOAD_POST_ID_PARAM
	 * all hold the same key "post_id", so changing one does not change the others.
	 */
	private static String RELATED_POST_ID_PARAM = "post_id";
	private static String CATEGORY_ID_PARAMS = "category_id";
	private static String COMMENTS_POST_ID_PARAM = "post_id";

	/**
	 * ORDER_BY_PARAM and ORDER_BY (below) both hold ServerConfig's ORDER_BY_QUERY_PARAM; the first
	 * is used by the top reviews URL, the second by appendItemsFields.
	 */
	private static String ORDER_BY_PARAM = ORDER_BY_QUERY_PARAM;
	private static String ORDER_BY_RATING = "rating";

	private static String USER_ID_PARAMS = "user_id";
	private static String SYNC_TIME_PARAMS = "date_added";

	private static String DEVICE = "device";
	private static String DEVICE_MODEL = "device_model";
	private static String DEVICE_SCREEN = "device_screen";

	private static String flush = "flush";

	private static String REVIEW_VERSION = "version";
	/**
	 * Sent as version=3 on every URL that goes through appendItemsFields.
	 */
	private static String REVIEW_LATEST_VERSION = "3";
	private static String LIKE_POST_ID_PARAM = "post_id";
	private static String DOWNLOAD_POST_ID_PARAM = "post_id";
	private static String UNLIKE_ACTION_PARAM = "action";
	private static String UNLIKE_ACTION_VALUE = "unlike";
	private static String ORDER_BY = ORDER_BY_QUERY_PARAM;
	/**
	 * Public values that callers pass as orderBy to buildGetHomeItemsUrl; ORDER_BY_TOP_REVIEW is
	 * the same string as ORDER_BY_RATING.
	 */
	public static String ORDER_BY_FRESH = "fresh";
	public static String ORDER_BY_TRENDING = "trending";
	public static String ORDER_BY_TOP_REVIEW = ORDER_BY_RATING;

	/**
	 * Passes a null orderBy, so the URL has no order parameter, and there is no user id or sync
	 * time.
	 */
	public static String buildGetCategoriesUrl(int page, int pageSize) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder).appendEncodedPath(CATEGORIES_LIST_PATH_VARIABLES);
		appendMandatoryFields(builder);
		appendItemsFields(builder, page, pageSize, null);
		return builder.build().toString();
	}

	/**
	 * The "" + userId concatenation turns a null userId into the text "null" rather than leaving
	 * the parameter out.
	 */
	public static String buildGetItemsByCategoriesUrl(String userId,
			int categoryId, int page, int pageSize, long syncTime) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(ITEMS_BY_CATEGORY_PATH_VARIABLES)
				.appendQueryParameter(USER_ID_PARAMS, "" + userId)
				.appendQueryParameter(CATEGORY_ID_PARAMS, "" + categoryId);
		appendMandatoryFields(builder);
		appendItemsFields(builder, page, pageSize, null);
		appendSyncTime(builder, syncTime);
		return builder.build().toString();
	}

	/**
	 * A null orderBy leaves out the order parameter; any other value, such as ORDER_BY_FRESH, is
	 * sent unchanged.
	 */
	public static String buildGetHomeItemsUrl(String userId, int page,
			int pageSize, String orderBy, long syncTime) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(HOME_LIST_PATH_VARIABLES)
				.appendQueryParameter(USER_ID_PARAMS, "" + userId);
		appendMandatoryFields(builder);
		appendItemsFields(builder, page, pageSize, orderBy);
		appendSyncTime(builder, syncTime);
		return builder.build().toString();
	}

	/**
	 * The rating order is added directly here, and null is passed to appendItemsFields so the
	 * order key is not added a second time.
	 */
	public static String buildGetTopReviewsItemsUrl(int page, int pageSize,
			long syncTime) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(TOP_REVIEWS_PATH_VARIABLES)
				.appendQueryParameter(ORDER_BY_PARAM, ORDER_BY_RATING);
		appendMandatoryFields(builder);
		appendItemsFields(builder, page, pageSize, null);
		appendSyncTime(builder, syncTime);
		return builder.build().toString();
	}

	public static String buildGetRelatedItemsUrl(int itemId, int page,
			int pageSize) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder).appendEncodedPath(RELATED_LIST_PATH_VARIABLES)
				.appendQueryParameter(RELATED_POST_ID_PARAM, "" + itemId);
		appendMandatoryFields(builder);
		appendItemsFields(builder, page, pageSize, null);
		return builder.build().toString();
	}

	/**
	 * Not paged: only the base, the endpoint path and the mandatory fields.
	 */
	public static String buildGetExtraPagesUrl() {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(EXTRA_PAGES_PATH_VARIABLES);
		appendMandatoryFields(builder);
		return builder.build().toString();
	}

	public static String buildGetUserProfileUrl(String userId) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(GET_USER_PROFILE_PATH_VARIABLES)
				.appendQueryParameter(USER_ID_PARAMS, "" + userId);
		appendMandatoryFields(builder);
		return builder.build().toString();
	}

	public static String buildGetCommentsPerItemUrl(int itemId, int page,
			int pageSize) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(GET_COMMENTS_PATH_VARIABLES)
				.appendQueryParameter(COMMENTS_POST_ID_PARAM, "" + itemId);
		appendMandatoryFields(builder);
		appendItemsFields(builder, page, pageSize, null);
		return builder.build().toString();
	}

	public static String buildPostSubmitCommentUrl() {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(SUBMIT_COMMENT_PATH_VARIABLES);
		appendMandatoryFields(builder);
		return builder.build().toString();
	}

	/**
	 * The identifier is sent as a query parameter under the literal key "identifier", ahead of the
	 * mandatory fields.
	 */
	public static String buildPostAddUserProfileUrl(String identifier) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(ADD_USER_PROFILE_PATH_VARIABLES)
				.appendQueryParameter("identifier", identifier);
		appendMandatoryFields(builder);
		return builder.build().toString();
	}

	public static String buildPostEditUserProfileUrl() {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(EDIT_USER_PROFILE_PATH_VARIABLES);
		appendMandatoryFields(builder);
		return builder.build().toString();
	}

	/**
	 * Unlike the other builders, userId and key are passed as they are, without "" +
	 * concatenation; Uri.Builder percent-encodes the search term.
	 */
	public static String buildSearchUrl(String userId, int page, int pageSize,
			String key) {

		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(SEARCH_PATH_VARIABLES)
				.appendQueryParameter(USER_ID_PARAMS, userId)
				.appendQueryParameter(SEARCH_PARAM, key);
		appendMandatoryFields(builder);
		appendItemsFields(builder, page, pageSize, null);

		return builder.build().toString();
	}

	/**
	 * Adds only the language, with no token and no os parameter.
	 */
	public static String buildGetInitSettingsUrl() {

		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(INIT_SETTINGS_PATH);
		appendLanguage(builder);
		return builder.build().toString();
	}

	/**
	 * The token is read from TokenController on every call, so a URL built before the token
	 * changes keeps the old value.
	 */
	private static Uri.Builder appendToken(Uri.Builder builder) {
		builder.appendQueryParameter(TOKEN_PARAM,
				TokenController.getToken());
		return builder;
	}

	private static Uri.Builder appendLanguage(Uri.Builder builder) {
		builder.appendQueryParameter(LANG_PARAM, LanguagesController.instance()
				.getLanguageCode());
		return builder;
	}

	/**
	 * Appends lang, then token, then os, in that order.
	 */
	private static Uri.Builder appendMandatoryFields(Uri.Builder builder) {
		appendLanguage(builder);
		appendToken(builder);
		appendOS(builder);
		return builder;
	}

	private static Uri.Builder appendOS(Uri.Builder builder) {
		builder.appendQueryParameter(OPERATING_SYSTEM_PARAM,
				OPERATING_SYSTEM_PARAM_VALUE);
		return builder;
	}

	/**
	 * The pattern "#.#" keeps at most one decimal: 5.46 inches becomes "5.5" and 5.0 becomes "5".
	 * The pattern follows the default locale, so where the decimal separator is a comma the value
	 * reads "5,5".
	 */
	private static Uri.Builder appendItemsFields(Uri.Builder builder,
			int page, int pageSize, String orderBy) {
		DecimalFormat df = new DecimalFormat("#.#");
		builder.appendQueryParameter(PAGE_PARAM, "" + page)
				.appendQueryParameter(PAGE_SIZE_PARAM, "" + pageSize)
				.appendQueryParameter(DEVICE,
						PhoneUtils.getDevice())
				.appendQueryParameter(DEVICE_MODEL,
						PhoneUtils.getDeviceModel())
				.appendQueryParameter(DEVICE_SCREEN,
						df.format(PhoneUtils
								.getScreenInches()))
				.appendQueryParameter(REVIEW_VERSION, REVIEW_LATEST_VERSION);
		if (orderBy != null) {
			builder.appendQueryParameter(ORDER_BY, orderBy);
		}
		return builder;
	}

	private static Uri.Builder appendSyncTime(Uri.Builder builder,
			long syncTime) {
		// DEFAULT_SYNC_TIME_REQUEST is taken to mean that no sync time was given, and then
		// date_added is not sent at all.
		if (syncTime != AppConstants.DEFAULT_SYNC_TIME_REQUEST)
			builder.appendQueryParameter(SYNC_TIME_PARAMS, "" + syncTime);
		return builder;
	}

	/**
	 * Returns the same builder so callers can chain the endpoint path, which is added relative to
	 * PATH.
	 */
	private static Uri.Builder appendServerParams(Uri.Builder builder) {
		// The host (with any port) is a setting: the system property "olamobi.server", else
		// SERVER_URL. It is set as given, since an encoded ":" would not reach the port. The scheme
		// is one too, "olamobi.scheme", else SCHEME.
		builder.scheme(System.getProperty("olamobi.scheme", SCHEME)).encodedAuthority(System.getProperty("olamobi.server", SERVER_URL)).appendEncodedPath(PATH);
		return builder;
	}

	/**
	 * Adds the token and then the language, but no os parameter.
	 */
	public static String buildGetTranslationsUrl() {

		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(TRANSLATIONS_PATH_VARIABLES);
		appendToken(builder);
		appendLanguage(builder);
		return builder.build().toString();
	}

	public static String buildGetLanguagesUrl() {

		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(LANGUAGES_PATH_VARIABLES);
		appendToken(builder);
		appendLanguage(builder);
		return builder.build().toString();
	}

	/**
	 * The item id goes in as an encoded path segment rather than a query parameter, and no
	 * mandatory fields are added. For example, id 42 gives
	 * …/<SEND_ATTRIBUTE_VALUES_PATH_VARIABLES>/42.
	 */
	public static String buildMakeViewsUrl(int itemId) {

		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder)
				.appendEncodedPath(SEND_ATTRIBUTE_VALUES_PATH_VARIABLES)
				.appendPath("" + itemId);
		return builder.build().toString();
	}

	public static String buildGetLikesUrl(String userId) {

		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder).appendEncodedPath(GET_LIKE_PATH_VARIABLES)
				.appendQueryParameter(USER_ID_PARAMS, "" + userId);
		appendMandatoryFields(builder);
		return builder.build().toString();
	}

	/**
	 * Uses the same endpoint and parameters as buildTrackUnlikeUrl; the only difference is that
	 * the unlike URL adds action=unlike.
	 */
	public static String buildTrackLikeUrl(String userId, String itemId) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder).appendEncodedPath(LIKE_PATH_VARIABLES)
				.appendQueryParameter(USER_ID_PARAMS, "" + userId)
				.appendQueryParameter(LIKE_POST_ID_PARAM, "" + itemId);
		appendMandatoryFields(builder);
		return builder.build().toString();
	}

	public static String buildTrackUnlikeUrl(String userId, String itemId) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder).appendEncodedPath(LIKE_PATH_VARIABLES)
				.appendQueryParameter(USER_ID_PARAMS, "" + userId)
				.appendQueryParameter(LIKE_POST_ID_PARAM, "" + itemId)
				.appendQueryParameter(UNLIKE_ACTION_PARAM, UNLIKE_ACTION_VALUE);
		appendMandatoryFields(builder);
		return builder.build().toString();
	}

	/**
	 * The item id goes in as post_id, followed by the mandatory fields.
	 */
	public static String buildGetDownloadUrl(int itemId) {
		Uri.Builder builder = new Uri.Builder();
		appendServerParams(builder).appendEncodedPath(DOWNLOAD_PATH_VARIABLES)
				.appendQueryParameter(DOWNLOAD_POST_ID_PARAM, "" + itemId);
		appendMandatoryFields(builder);
		return builder.build().toString();
	}

}
