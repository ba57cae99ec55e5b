/*
 * Checked exception that only carries a caller-supplied message to Exception.
 */
package com.weldedor.fitxt.exception;

public final class LocationPermissionRationaleException extends Exception {

	public LocationPermissionRationaleException(String message) {
		super(message);
	}
}
