/*
 * Wraps a single description string in the public text field.
 */
package com.weldedor.droid90lib.api.payloads;

public class DescriptionHolder {
    public String text;

    public DescriptionHolder(String text) {
        this.text = text;
    }
}
