// Stands in for Google Play services' ConnectionResult (com.google.android.gms.common), an outside
// service.
package com.google.android.gms.common;

/**
 * Why a GoogleApiClient failed to connect.
 */
public class ConnectionResult {
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
