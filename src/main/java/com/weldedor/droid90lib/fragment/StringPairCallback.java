package com.weldedor.droid90lib.fragment;

/**
 * Callback receiving a pair of strings.
 */
public interface StringPairCallback {
    /**
     * Receives a name and its value, in that order.
     */
    void onSelected(String name, String value);
}
