package com.renbevex.olamobiapp.utils.controllers;

/**
 * Keeps the last search word, so the search box can show it again.
 */
public class SearchKeyController {

    private static SearchKeyController instance = new SearchKeyController();

    private String queryKey = "";

    private SearchKeyController() {
    }

    public static SearchKeyController instance() {
        return instance;
    }

    public String getQueryKey() {
        return queryKey;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public void resetQueryKey() {
        queryKey = "";
    }
}
