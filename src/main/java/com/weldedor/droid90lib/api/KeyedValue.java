/*
 * Pairs a string key with either an int or a string value; whichever constructor runs sets one,
 * leaving the other at zero or null.
 */
package com.weldedor.droid90lib.api;

public class KeyedValue {

    public String key;
    
    public int intValue;

    public String stringValue;

    public KeyedValue(String key, int intValue) {
        this.intValue   = intValue;
        this.key        = key;
    }
    
    public KeyedValue(String key, String stringValue) {
        this.stringValue    = stringValue;
        this.key            = key;
    }
}
