/*
 * Checked exception that only carries a caller-supplied message to Exception.
 */
package com.weldedor.fitxt.exception;

public final class LocationPermissionException extends Exception {

	public LocationPermissionException(String message) {
		super(message);
	}
}
