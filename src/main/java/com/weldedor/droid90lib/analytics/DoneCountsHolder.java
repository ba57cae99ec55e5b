/*
 * Wraps a map from Integer keys to ProgramDayDoneCounts; the field stores the caller's map itself,
 * not a copy.
 */
package com.weldedor.droid90lib.analytics;

import com.weldedor.droid90lib.model.ProgramDayDoneCounts;

import java.util.HashMap;

public class DoneCountsHolder {
    public HashMap<Integer,ProgramDayDoneCounts> doneCounts;

    public DoneCountsHolder(HashMap<Integer, ProgramDayDoneCounts> doneCounts) {
        this.doneCounts = doneCounts;
    }
}
