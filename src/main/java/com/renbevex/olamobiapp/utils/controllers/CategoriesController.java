package com.renbevex.olamobiapp.utils.controllers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renbevex.olamobiapp.db.dao.CategoriesDao;
import com.renbevex.olamobiapp.db.model.CategoriesDbModel;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.categories.Categories;
import com.renbevex.olamobiapp.model.categories.Category;
import com.renbevex.olamobiapp.model.version.AppInit;
import com.renbevex.olamobiapp.requests.commands.categories.GetCategoriesCommand;
import com.renbevex.olamobiapp.ui.categories.callbacks.CategoriesCallback;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding the categories. The DB copy is kept while its version and language match the
 * server's, otherwise the server is asked. Getters read the DB copy when nothing is loaded.
 */
public class CategoriesController {

    /**
     * The menu shows every category, so the first page is asked for with room for all of them.
     */
    private static final int PAGE_SIZE = 100;

    private static CategoriesController instance = new CategoriesController();
    private final Gson gsonParser = new Gson();

    private Categories categories;

    private CategoriesController() {
        BusProvider.getInstance().register(this);
    }

    public static CategoriesController instance() {
        return instance;
    }

    /**
     * Drops the DB copy when the server has a newer version or another language, then loads.
     * Exactly one CategoriesCallback follows.
     */
    public void updateToVersion(AppInit appInit) {
        CategoriesDbModel dbModel = CategoriesDao.instance().getCategoriesDbModel();
        if (dbModel != null && (dbModel.getVersion() < appInit.getCategories()
                || !appInit.getLanguage().equalsIgnoreCase(dbModel.getLang()))) {
            reset();
        }
        if (initFromDb() || categories != null) {
            BusProvider.getInstance().post(new CategoriesCallback());
        } else {
            ServerCommunicationController.instance().sendRequestCommand(new GetCategoriesCommand(1, PAGE_SIZE));
        }
    }

    private boolean initFromDb() {
        boolean handled = false;
        if (categories == null) {
            CategoriesDbModel dbModel = CategoriesDao.instance().getCategoriesDbModel();
            if (dbModel != null && !TextUtils.isEmpty(dbModel.getJsonObj())) {
                categories = gsonParser.fromJson(dbModel.getJsonObj(), Categories.class);
                handled = true;
            }
        }
        return handled;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onReceivedCategories(Categories categories) {
        this.categories = categories;
        CategoriesDao dao = CategoriesDao.instance();
        dao.deleteAll();
        dao.createOrUpdate(new CategoriesDbModel(categories.getVersion(), gsonParser.toJson(categories), categories.getLanguage()));
        BusProvider.getInstance().post(new CategoriesCallback());
    }

    /**
     * All categories, in menu order; empty when none are loaded.
     */
    public List<Category> getCategoriesList() {
        initFromDb();
        return categories == null ? new ArrayList<Category>() : categories.getCategories();
    }

    /**
     * The known categories among the given ids, in the ids' order.
     */
    public List<Category> getCategories(List<Integer> ids) {
        List<Category> found = new ArrayList<>();
        List<Category> all = getCategoriesList();
        for (Integer id : ids) {
            for (Category category : all) {
                if (category.getId() == id) {
                    found.add(category);
                }
            }
        }
        return found;
    }

    public void reset() {
        CategoriesDao.instance().deleteAll();
        categories = null;
    }
}
