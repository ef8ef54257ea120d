/*
 * Constants for building server request URLs: scheme, host and base path, then the script for each
 * endpoint and the query parameter names for sorting. As interface fields they are implicitly
 * public static final.
 */
package com.renbevex.olamobiapp.configurations;

public interface ServerConfig {

	String SCHEME = "https";
	String SERVER_URL = "server.example";

    String PATH = "api";

    String INIT_SETTINGS_PATH = "init.php";

    String HOME_LIST_PATH_VARIABLES = "get_home.php";
    String TRANSLATIONS_PATH_VARIABLES = "get_translations.php";
    String CATEGORIES_LIST_PATH_VARIABLES = "get_categories.php";

    String LANGUAGES_PATH_VARIABLES = "get_langs.php";
    /**
     * Top reviews, items by category and search all call the same script, so they differ only in
     * the parameters sent.
     */
    String TOP_REVIEWS_PATH_VARIABLES = "get_posts.php";
    String ITEMS_BY_CATEGORY_PATH_VARIABLES = "get_posts.php";
    String SEARCH_PATH_VARIABLES = "get_posts.php";
    String EXTRA_PAGES_PATH_VARIABLES = "get_pages.php";
    String GET_COMMENTS_PATH_VARIABLES = "get_comments.php";
    String GET_USER_PROFILE_PATH_VARIABLES = "get_user.php";
    String EDIT_USER_PROFILE_PATH_VARIABLES = "save_user.php";
    String ADD_USER_PROFILE_PATH_VARIABLES = "add_user.php";

    String DOWNLOAD_PATH_VARIABLES = "track_download.php";

    String LIKE_PATH_VARIABLES = "track_like.php";
    String GET_LIKE_PATH_VARIABLES = "get_likes.php";

    String RELATED_LIST_PATH_VARIABLES = "get_related.php";
    String SUBMIT_COMMENT_PATH_VARIABLES = "submit_comment.php";

    /* sort and order params names */
    String ORDER_BY_QUERY_PARAM = "order_by";
    /**
     * Names of the sort-field and sort-direction query parameters added to list requests.
     */
    String ORDER_DIR_QUERY_PARAM = "order_dir";


    /**
     * These two are multi-segment resource paths, not single script names like the entries above.
     */
    String ALL_ITEMS_PATH_VARIABLES = "content/all_items/list";
    String SEND_ATTRIBUTE_VALUES_PATH_VARIABLES = "content/item/attribute_value";
}
