/*
 * Refreshable that also exposes the current program id; BaseChartFragment implements it and
 * returns its wgId.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.pm.activity.Refreshable;

public interface WgIdProvider extends Refreshable {

    public String getWgId();
}
