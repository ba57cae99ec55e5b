/*
 * Has no fields, and its only constructor takes no arguments and does nothing.
 */
package com.weldedor.droid90lib.api.payloads;

public class EmptyPayload {

    public EmptyPayload() {
    }

}
