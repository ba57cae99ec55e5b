/*
 * Wraps a URL string in the public url field.
 */
package com.weldedor.droid90lib.api.payloads;

public class UrlHolder {
	public String url;

	public UrlHolder(String url) {
		this.url = url;
	}
}
