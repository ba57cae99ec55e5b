/*
 * Stores a name string in a private text field that the constructor sets.
 */
package com.weldedor.droid90lib.api.payloads;

public class NameHolder {
    private String text;

    public NameHolder(String text) {
        this.text = text;
    }
}
