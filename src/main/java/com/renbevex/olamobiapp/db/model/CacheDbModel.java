/*
 * Maps one ORMLite table row that pairs a string key with a JSON text payload and the
 * epoch-millisecond time the object was built. The two-argument constructor stamps that time
 * itself from the system clock. Rows read back keep their stored time, and setCacheTime can
 * overwrite it before the row is saved again.
 */
package com.renbevex.olamobiapp.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Model class for storing cache data
 *
 */
@DatabaseTable
public class CacheDbModel {

    /** Local db internal ID */
    @DatabaseField(generatedId = true, uniqueIndex = true)
    private int id;

    /**
     * Cache key
     */
    @DatabaseField
    private String cacheKey = "";

    /**
     * Cache time
     */
    @DatabaseField
    private long cacheTime = 0;

    /**
     * Json object data
     */
    @DatabaseField
    private String jsonObj;

    /**
     * ORMLite builds objects for rows read from the table through this no-argument constructor.
     */
    public CacheDbModel() {
    }

    public CacheDbModel(String cacheKey, String jsonObj) {
        this.cacheKey = cacheKey;
        this.cacheTime = System.currentTimeMillis();
        this.jsonObj = jsonObj;
    }

    public String getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(String jsonObj) {
        this.jsonObj = jsonObj;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

}
