// Stands in for Firebase Instance ID (com.google.firebase.iid), an outside service: the token is
// made on the device and registered nowhere.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Gives this app process one token, the same each time it is asked for.
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * New each process; Firebase keeps one across app restarts.
     */
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
