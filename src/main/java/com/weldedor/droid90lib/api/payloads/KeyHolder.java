/*
 * Stores a string in a private key field that only the constructor sets.
 */
package com.weldedor.droid90lib.api.payloads;

public class KeyHolder {
    private String key;

    public KeyHolder(String key) {
        this.key = key;
    }
}
