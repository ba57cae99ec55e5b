/*
 * Inherits all of BandSetEditActivity's behavior without adding or overriding anything.
 */
package com.weldedor.wm.view;

public class BandSetNewActivity extends BandSetEditActivity {
}
