/*
 * Wraps a subject string in the public subject field.
 */
package com.weldedor.droid90lib.api.payloads;

public class SubjectHolder {

    public String subject;

    public SubjectHolder(String subject) {
        this.subject = subject;
    }

}
