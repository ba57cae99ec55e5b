/*
 * Mutable wrapper around a single text string.
 */
package com.weldedor.droid90lib.analytics;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
