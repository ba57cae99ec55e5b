/*
 * Wraps a single string in the public content field.
 */
package com.weldedor.droid90lib.api.payloads;

public class ContentHolder {
    public String content;

    public ContentHolder(String content) {
        this.content = content;
    }
}
