/*
 * Wraps a query string in the public query field.
 */
package com.weldedor.droid90lib.api.payloads;

public class QueryHolder {
    public String query;

    public QueryHolder(String query) {
        this.query = query;
    }
}
