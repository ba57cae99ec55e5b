/*
 * Wraps a single string in the public identifier field.
 */
package com.weldedor.droid90lib.api.payloads;

public class IdentifierHolder {
    public String identifier;

    public IdentifierHolder(String identifier) {
        this.identifier = identifier;
    }
}
