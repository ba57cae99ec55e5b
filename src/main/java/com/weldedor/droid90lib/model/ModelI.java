package com.weldedor.droid90lib.model;

/**
 * Marker interface for model objects.
 */
public interface ModelI {


}
