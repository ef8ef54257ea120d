/*
 * Keeps the list of items opened today, limited by a daily count, and persists it as JSON through
 * OpenItemsPerPeriodDao. The list is loaded from today's stored record when getProducts finds it
 * empty. Each change rewrites the store by deleting every record and saving one new dated record
 * that holds the whole list.
 */
package com.renbevex.olamobiapp.utils.controllers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevex.olamobiapp.db.dao.OpenItemsPerPeriodDao;
import com.renbevex.olamobiapp.db.model.OpenProductsPerPeriod;
import com.renbevex.olamobiapp.model.items.Item;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OpenItemsController {

    private static OpenItemsController instance = new OpenItemsController();

    /**
     * The daily limit is 7 unless a caller sets it, and it lives only in memory, so it is not
     * saved with the list.
     */
    private int nbOfProductsPerDay = 7;

    private List<Item> products = new ArrayList<Item>();
    private Gson parser;

    private OpenItemsController() {
        parser = new Gson();
    }

    public static OpenItemsController instance() {
        return instance;
    }

    public int getNbOfProductsPerDay() {
        return nbOfProductsPerDay;
    }

    public void setNbOfProductsPerDay(int nbOfProductsPerDay) {
        this.nbOfProductsPerDay = nbOfProductsPerDay;
    }

    public List<Item> getProducts() {
        // An empty list, whether never loaded or truly empty, causes a fresh read from the store
        // on every call.
        if(products.isEmpty()) {
            initProducts();
        }
        return products;
    }

    public void setProducts(List<Item> products) {
        // The caller's list object is kept as it is, so changes the caller makes to it later show
        // up here but are not saved until the next save.
        this.products = products;
        save();
    }

    public void addProduct(Item item) {
        // Items are matched by id, so adding an already stored id neither adds nor saves. isSeen
        // loads the stored list first, so the save keeps it.
        if(!isSeen(item)) {
            products.add(item);
            save();
        }
    }

    public boolean isSeen(Item myProduct) {
        for(Item product : getProducts()) {
            if(product.getId() == myProduct.getId()) {
                return true;
            }
        }
        return false;
    }

    public int getNbOfAvailableProductsPerDay() {
        // Returns the opens left for today: with a limit of 7 and 3 stored items it returns 4. The
        // result goes negative if more items are stored than the limit allows.
        return nbOfProductsPerDay - getProducts().size();
    }

    private void save() {
        OpenItemsPerPeriodDao.instance().deleteAll();
        // The record is stamped with the current time, and initProducts looks it up by today's
        // date.
        OpenProductsPerPeriod obj = new OpenProductsPerPeriod(new Date(System.currentTimeMillis()), parser.toJson(products));
        OpenItemsPerPeriodDao.instance().createOrUpdate(obj);
    }

    private void initProducts() {
        OpenProductsPerPeriod byDate = OpenItemsPerPeriodDao.instance().getByDate(new Date(System.currentTimeMillis()));
        // Nothing stored for today keeps the list empty.
        if (byDate != null) {
            products = parser.fromJson(byDate.getJsonObj(), new TypeToken<ArrayList<Item>>() { }.getType());
        }
    }
}
