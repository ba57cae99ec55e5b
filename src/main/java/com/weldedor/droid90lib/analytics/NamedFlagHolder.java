/*
 * Mutable pair of a name and a boolean flag.
 */
package com.weldedor.droid90lib.analytics;

public class NamedFlagHolder {
    public String name;
    public boolean enabled;

    public NamedFlagHolder(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
