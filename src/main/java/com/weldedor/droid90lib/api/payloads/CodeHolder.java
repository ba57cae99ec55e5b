/*
 * Wraps a single string in the public text field.
 */
package com.weldedor.droid90lib.api.payloads;

public class CodeHolder {
    public String text;

    public CodeHolder(String text) {
        this.text = text;
    }
}
