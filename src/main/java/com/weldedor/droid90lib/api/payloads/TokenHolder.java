/*
 * Stores a token string in a private field that the constructor sets.
 */
package com.weldedor.droid90lib.api.payloads;

public class TokenHolder {
    private String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
