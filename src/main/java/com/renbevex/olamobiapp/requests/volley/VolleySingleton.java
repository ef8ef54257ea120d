package com.renbevex.olamobiapp.requests.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renbevex.olamobiapp.CommonApplicationController;

/**
 * Holds the one Volley request queue of the app. GET replies are cached by URL.
 */
public class VolleySingleton {

    private static VolleySingleton instance;

    private final RequestQueue requestQueue;

    private VolleySingleton() {
        requestQueue = Volley.newRequestQueue(CommonApplicationController.instance().getApplicationContext());
    }

    /**
     * Created on first use, once the application is running.
     */
    public static synchronized VolleySingleton getInstance() {
        if (instance == null) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    public void clearCache() {
        requestQueue.getCache().clear();
    }

    /**
     * Drops the cached reply of a GET, whose cache key is its URL.
     */
    public void invalidateCache(String url) {
        requestQueue.getCache().remove(url);
    }
}
