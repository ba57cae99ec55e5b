/*
 * Holds two strings, model and token, reached only through the getters and setters that
 * TokenModel's LoganSquare mapper uses; the class is also Java-serializable.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class TokenModel implements Serializable {
	private static final long serialVersionUID = -3377939361880689404L;
	private String model;
	private String token;

	public String getModel() {
		return model;
	}
	public String getToken() {
		return token;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
