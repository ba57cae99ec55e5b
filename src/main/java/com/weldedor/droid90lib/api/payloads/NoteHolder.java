/*
 * Wraps a single string in the public note field.
 */
package com.weldedor.droid90lib.api.payloads;

public class NoteHolder {
    public String note;

    public NoteHolder(String note) {
        this.note = note;
    }
}
