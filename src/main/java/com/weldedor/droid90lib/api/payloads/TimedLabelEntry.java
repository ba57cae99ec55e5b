/*
 * Groups a name, a boxed Long timestamp and a label in final fields; because the timestamp is
 * boxed, it may hold null.
 */
package com.weldedor.droid90lib.api.payloads;

public class TimedLabelEntry {

    public final String name;

    public final Long timestamp;

    public final String label;

    public TimedLabelEntry(String name, Long timestamp, String label) {
        this.name       = name;
        this.timestamp  = timestamp;
        this.label      = label;
    }
}
