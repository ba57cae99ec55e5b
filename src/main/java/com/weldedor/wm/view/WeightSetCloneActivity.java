/*
 * Inherits all of WeightSetEditActivity's behavior without adding or overriding anything.
 */
package com.weldedor.wm.view;

public class WeightSetCloneActivity extends WeightSetEditActivity {
}
