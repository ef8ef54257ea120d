/*
 * Caches Items page lists as JSON rows through CacheDao, one row per caller-chosen key.
 * saveItemsInCache serializes a trimmed copy with Gson and stamps it with the current time.
 * getItemsFromCache parses the row back only while it is still usable, and otherwise deletes it. A
 * row is usable for six hours after its last save, or at any age while the controller reports no
 * network, provided its JSON is not empty.
 */
package com.renbevex.olamobiapp.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.db.dao.CacheDao;
import com.renbevex.olamobiapp.db.model.CacheDbModel;
import com.renbevex.olamobiapp.model.items.Items;

import java.util.ArrayList;

/**
 * Class to offer mechanism to save and use cached datas
 * 
 */
public class CacheUtils{
    private static CacheUtils INSTANCE = new CacheUtils();

    private static int PAGE_SIZE = 10;

    // Max list size for item cache
    private static int CACHE_LIST_SIZE = 20;
    // 6 hours availability
    private static long CACHE_AVAILABILITY = 21600000L;

    // Singleton Method
    public static CacheUtils getInstance(){
        return INSTANCE;
    }

    // Private constructor
    private CacheUtils(){
    }

    /**
     * Never returns null: a missing or stale key yields a fresh empty Items, so callers treat both
     * as a cache miss.
     */
    public Items getItemsFromCache(String key){
        Gson gson = new Gson();
        Items items;

        CacheDbModel cacheModel = CacheDao.instance().getCache(key);
        if (cacheModel == null){
            items = new Items();
        } else if (isAvailable(cacheModel)){
            items = gson.fromJson(cacheModel.getJsonObj(), Items.class);
        } else{
            clearCache(cacheModel);
            items = new Items();
        }

        return items;
    }

    /**
     * Example: saved at time T and checked at T plus 7 hours, 25,200,000 ms is past the 21,600,000
     * ms window, so this is false online but true offline.
     */
    private boolean isAvailable(CacheDbModel cacheModel){
        return (cacheModel.getCacheTime() + CACHE_AVAILABILITY > System.currentTimeMillis() || !CommonApplicationController
                .instance().isNetworkAvailable())
                && !TextUtils.isEmpty(cacheModel.getJsonObj());
    }

    private void clearCache(CacheDbModel cacheModel){
        CacheDao.instance().deleteBy(cacheModel.getCacheKey());
    }

    /**
     * An empty list writes nothing, so an older entry under the same key is left as it was.
     */
    public void saveItemsInCache(String key, Items items){
        if (!items.getItems().isEmpty()){
            Items cacheItems = new Items();
            CacheDbModel cacheModel = CacheDao.instance().getCache(key);
            if (cacheModel == null){
                cacheModel = new CacheDbModel();
            }

            Gson gson = new Gson();

            // Lists over 20 keep their first 20 items, and the current page becomes the last page
            // those hold, ceil(20 / 10) = 2, so paging goes on from page 3.
            if (items.getItems().size() > CACHE_LIST_SIZE){
                cacheItems.setItems(new ArrayList<>(items.getItems().subList(0, CACHE_LIST_SIZE)));
                cacheItems.setCurrentPage((int) Math.ceil((float) CACHE_LIST_SIZE / PAGE_SIZE));
            } else{
                cacheItems.setItems(new ArrayList<>(items.getItems()));
                cacheItems.setCurrentPage(items.getCurrentPage());
            }
            // Paging totals come from the input unchanged, even when the list was trimmed above.
            cacheItems.setPageSize(items.getPageSize());
            cacheItems.setPageCount(items.getPageCount());
            cacheItems.setTotalNumber(items.getTotalNumber());

            cacheModel.setCacheKey(key);
            // Each save restarts the six-hour window for this key.
            cacheModel.setCacheTime(System.currentTimeMillis());
            cacheModel.setJsonObj(gson.toJson(cacheItems));

            CacheDao.instance().createOrUpdate(cacheModel);
        }
    }

    public boolean haveCache(){
        return CacheDao.instance().haveCache();
    }

    public void clear(){
        CacheDao.instance().deleteAll();
    }

}
