/*
 * Empty class with no members; instances carry only their type.
 */
package com.weldedor.droid90lib.analytics;

public class Sentinel {
}
