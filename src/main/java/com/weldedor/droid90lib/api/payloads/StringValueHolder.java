/*
 * Wraps a single string in the public text field.
 */
package com.weldedor.droid90lib.api.payloads;

public class StringValueHolder {
	public String text;

	public StringValueHolder(String text) {
		this.text = text;
	}
}
