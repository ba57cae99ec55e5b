// Stands in for Google Play services' fused location provider (com.google.android.gms.location), an
// outside service: the platform LocationManager's last known location is handed on instead.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    /**
     * Hands the listener the newest last known location of the providers the app may use, once,
     * if there is one. The caller must hold a location permission.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        // The request is ignored and no later fixes follow, unlike Play services, which keeps
        // sending them at the requested interval.
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest != null) {
            listener.onLocationChanged(newest);
        }
    }
}
