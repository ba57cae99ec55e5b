/*
 * Wraps a single string in the public text field.
 */
package com.weldedor.droid90lib.api.payloads;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
