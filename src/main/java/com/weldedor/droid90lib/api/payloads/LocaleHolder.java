/*
 * Wraps a locale string in the public locale field.
 */
package com.weldedor.droid90lib.api.payloads;

public class LocaleHolder {
    public String locale;

    public LocaleHolder(String locale) {
        this.locale = locale;
    }
}
