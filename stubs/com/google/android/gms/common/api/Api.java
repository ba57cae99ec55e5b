// Stands in for Google Play services' Api (com.google.android.gms.common.api), an outside service.
package com.google.android.gms.common.api;

/**
 * Names a service a GoogleApiClient is built for.
 */
public final class Api {
}
