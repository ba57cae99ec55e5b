/*
 * Wraps a single string in the public name field.
 */
package com.weldedor.droid90lib.api.payloads;

public class NameTextHolder {
    public String name;

    public NameTextHolder(String name) {
        this.name = name;
    }
}
