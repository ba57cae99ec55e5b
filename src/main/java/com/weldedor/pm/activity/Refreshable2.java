/*
 * Extends Refreshable with a separate reload call alongside refresh.
 */
package com.weldedor.pm.activity;

public interface Refreshable2 extends Refreshable {
	void reload();
}
