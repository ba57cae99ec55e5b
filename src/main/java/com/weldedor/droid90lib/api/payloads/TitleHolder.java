package com.weldedor.droid90lib.api.payloads;

/**
 * Wraps a title string in a field named text.
 */
public class TitleHolder {
    public String text;

    public TitleHolder(String text) {
        this.text = text;
    }
}
