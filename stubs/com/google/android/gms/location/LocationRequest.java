// Stands in for Google Play services' LocationRequest (com.google.android.gms.location), an outside
// service.
package com.google.android.gms.location;

/**
 * How often and how exactly fixes are wanted. The stand-in hands on the last known fix whatever
 * is asked, so the settings are taken and not used.
 */
public class LocationRequest {
    public static final int PRIORITY_LOW_POWER = 104;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
