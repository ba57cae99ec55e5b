/*
 * Bundles a DayNotesPost with an accompanying text string, both set at construction.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.model.DayNotesPost;

public class DayNotesHolder {

    public DayNotesPost dayNotes;
	
	public String text;
    
    public DayNotesHolder(DayNotesPost dayNotes, String text) {
        this.dayNotes   = dayNotes;
        this.text       = text;
    }
}
