/*
 * Contract for screens that can be told to reload what they show.
 */
package com.weldedor.pm.activity;

public interface Refreshable {

    public void refresh();
}
