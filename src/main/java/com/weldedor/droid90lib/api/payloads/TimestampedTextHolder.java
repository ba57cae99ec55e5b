/*
 * Pairs a primitive long timestamp with a text string, both public and reassignable.
 */
package com.weldedor.droid90lib.api.payloads;

public class TimestampedTextHolder {
    public long timestamp;

    public String text;

    public TimestampedTextHolder(long timestamp, String text) {
        this.timestamp = timestamp;
        this.text = text;
    }
}
