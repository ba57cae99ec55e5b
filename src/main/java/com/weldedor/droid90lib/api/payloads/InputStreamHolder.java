/*
 * Wraps an InputStream reference; the holder neither opens, reads nor closes it.
 */
package com.weldedor.droid90lib.api.payloads;

import java.io.InputStream;

public class InputStreamHolder {
    public InputStream stream;

    public InputStreamHolder(InputStream stream) {
        this.stream = stream;
    }
}
