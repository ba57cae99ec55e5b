/*
 * Single-method callback that implementers receive when a refresh is requested.
 */
package com.weldedor.droid90lib.fragment;

public interface RefreshListener {

    void onRefresh();
}
