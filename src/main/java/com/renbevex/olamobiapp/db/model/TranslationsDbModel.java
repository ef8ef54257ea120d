/*
 * Maps one ORMLite table row that holds a JSON text payload tagged with an integer version and a
 * language string. Fields start at version 0 and an empty language, so an object made with the
 * no-argument constructor keeps those until the setters or ORMLite fill them.
 */
package com.renbevex.olamobiapp.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Model class for storing translations data
 *
 */
@DatabaseTable
public class TranslationsDbModel {

    /** Local db internal ID */
    @DatabaseField(generatedId = true, uniqueIndex = true)
    private int id;    
    
    /**
     * Version
     */
    @DatabaseField
    private int version = 0;
    
    /**
     * Language
     */
    @DatabaseField
    private String lang = "";  
    
    /**
     * Json object data
     */
    @DatabaseField
    private String jsonObj;
    
    /**
     * ORMLite needs this no-argument constructor to build objects from stored rows.
     */
    public TranslationsDbModel() { }
    
    /**
     * Arguments come as version, JSON, language, which is not the order the fields are declared
     * in.
     */
    public TranslationsDbModel(int version, String jsonObj, String lang) {
        this.version = version;
        this.jsonObj = jsonObj;
        this.lang    = lang;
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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }    

    
}
