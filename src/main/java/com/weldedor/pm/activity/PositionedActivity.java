/*
 * Lets callers set a current position and start an activity for a result.
 */
package com.weldedor.pm.activity;

import android.content.Intent;

public interface PositionedActivity
{
	void setPosition(int position);
	void startActivityForResult(Intent i, int requestCode);
}
