/*
 * Lazily creates one shared Otto Bus on the first getBus call and returns that same instance on
 * every later call.
 */
package com.weldedor.droid90lib.api;

import com.squareup.otto.Bus;

@Deprecated
public class BusHolder {
    private static Bus bus;

    @Deprecated
    public static Bus getBus() {
        if (bus == null) {
            bus = new Bus();
        }
        return bus;
    }
}
