/*
 * Maps one ORMLite table row that holds a JSON text payload and an integer version, which defaults
 * to 0. It has no other columns, so rows differ only by version and the generated id.
 */
package com.renbevex.olamobiapp.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Stores the pages settings
 *
 */
@DatabaseTable
public class PagesSettings {

    /** Local db internal ID */
    @DatabaseField(generatedId = true, uniqueIndex = true)
    private int id;
    
    /**
     * Version
     */
    @DatabaseField
    private int version = 0;
    
    /**
     * Json object data
     */
    @DatabaseField
    private String jsonObj;
    
    /**
     * ORMLite builds objects for stored rows through this constructor.
     */
    public PagesSettings() { }
    
    public PagesSettings(int version, String jsonObj) {
        this.version = version;
        this.jsonObj = jsonObj;
    }
    
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }    

    public String getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(String jsonObj) {
        this.jsonObj = jsonObj;
    }    
    
}
