package com.renbevex.olamobiapp.db.utils;

/**
 * Constants used in the model classes
 *
 */
public interface ModelDefaults {

    /**
     * Sentinel for an int that has no value; kept apart from 0, which is STATUS_INACTIVE.
     */
    public static final int INT_DEFAULT_VALUE = -1;
        
    /** Inactive */
    public static final int STATUS_INACTIVE = 0;

    /** Active */
    public static final int STATUS_ACTIVE = 1;   

}
