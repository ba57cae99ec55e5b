package com.weldedor.pm.activity;

/**
 * A host whose screens can switch the current program: the program spinner calls refresh() after
 * a pick and reload() for its last entry.
 */
public interface GoToProgramsUpdateFragmentsListener extends Refreshable2 {
}
