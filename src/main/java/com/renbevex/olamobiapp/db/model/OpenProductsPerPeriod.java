package com.renbevex.olamobiapp.db.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Stores the open products for a period
 *
 */
@DatabaseTable
public class OpenProductsPerPeriod {

    /** Local db internal ID */
    @DatabaseField(generatedId = true, uniqueIndex = true)
    private int id;
    
    /** Open products period */
    @DatabaseField(dataType = DataType.DATE_STRING)
    private Date date;
    
    /** Open products list for this period */
    @DatabaseField
    private String jsonObj;
    
    /**
     * Required by ORMLite to build rows on query.
     */
    public OpenProductsPerPeriod() { }
    
    /**
     * The date is stored as text in ORMLite's date-string format, so only the precision that
     * format keeps survives a round trip.
     */
    public OpenProductsPerPeriod(Date date, String jsonObj) {
        this.date     = date;
        this.jsonObj  = jsonObj;
    }    
    
    public String getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(String jsonObj) {
        this.jsonObj = jsonObj;
    }
    
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
