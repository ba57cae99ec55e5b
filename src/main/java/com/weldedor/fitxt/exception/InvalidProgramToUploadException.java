/*
 * Checked exception declaring no constructors, so only the no-argument one exists.
 */
package com.weldedor.fitxt.exception;

public final class InvalidProgramToUploadException extends Exception {

}
