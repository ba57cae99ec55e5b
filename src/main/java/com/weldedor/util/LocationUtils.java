/*
 * Turns a device location into a short place name or a country record with the platform Geocoder,
 * asking for at most one address. Each lookup takes the first address and reads its admin area and
 * country fields. Any exception, including an empty address list, is logged and turned into an
 * empty result. The class also builds a profile user name from the clock and delegates string
 * encoding to PhotoEncoder.
 */
package com.weldedor.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.encoding.PhotoEncoder;
import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.location.CountryCodeNameAndAdminArea;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.logging.Logger;

public class LocationUtils {

    public LocationUtils() {
    }

    /**
     * Gets the current location name.
     *
     * @return the current location name
     */
    public static String getCurrentLocationName(Context context) {

        // Both the fine and the coarse location permissions must be granted; if either is missing,
        // the method returns "" without touching the location service.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            LocationManager sLocationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The GPS provider's last fix is tried first, and the network provider's last fix only
            // when GPS has none; with neither, the result is "".
            Location currentLocation
                    = sLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (currentLocation == null) {
                currentLocation
                        = sLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (currentLocation != null) {
                Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
                try {
                    List<Address> addresses = geoCoder.getFromLocation(
                            currentLocation.getLatitude(),
                            currentLocation.getLongitude(), 1); // at most one result
                    // An empty list throws here and lands in the catch, which gives "".
                    Address obj = addresses.get(0);
                    // Admin area, a comma and the country code, e.g. "Ontario, CA".
                    return obj.getAdminArea() + ", " + obj.getCountryCode();
                } catch (Exception e) {
                    Logger.debug("Can't get location", e);
                }
            }

        }
        return "";

    }


    /**
     * Same lookup as getCurrentLocationName but for a location passed in, with no permission
     * check; a null location or any failure gives null rather than "".
     */
    public static @Nullable
    String getLocationName(BaseActivity context, Location currentLocation) {
        if (currentLocation != null) {
            Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
            try {
                List<Address> addresses = geoCoder.getFromLocation(
                        currentLocation.getLatitude(),
                        currentLocation.getLongitude(), 1); // at most one result
                Address obj = addresses.get(0);
                return obj.getAdminArea() + ", " + obj.getCountryCode();
            } catch (Exception e) {
                Logger.debug("Can't get location", e);
            }
        }
        return null;
    }

    public static String encodeString(String value) {
        return new PhotoEncoder().encode(value);
    }

    /**
     * Returns the country code, country name and admin area from the first address, or null for a
     * null location or any failure.
     */
    public static @Nullable
    CountryCodeNameAndAdminArea getCountryInfo(BaseActivity context, Location currentLocation) {
        if (currentLocation != null) {
            Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
            try {
                List<Address> addresses = geoCoder.getFromLocation(
                        currentLocation.getLatitude(),
                        currentLocation.getLongitude(), 1); // at most one result
                Address obj = addresses.get(0);
                return new CountryCodeNameAndAdminArea(obj.getCountryCode(), obj.getCountryName(), obj.getAdminArea());
            } catch (Exception e) {
                Logger.debug("Can't get location", e);
            }
        }
        return null;
    }

    /**
     * Appends the current millisecond time with its first six digits dropped to the prefix string
     * resource, e.g. 1234567890123 gives 7890123.
     */
    public static String generateProfileUserName(Context context) {
        return context.getString(R.string.profile_user_prefix) + ("" + new Date().getTime()).substring(6);
    }
}
