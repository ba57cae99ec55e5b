// Stands in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging), an
// outside service.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A push message: who sent it and its data entries.
 */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
