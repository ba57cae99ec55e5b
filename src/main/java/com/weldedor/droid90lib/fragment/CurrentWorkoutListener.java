/*
 * Method-less interface; implementers must be serializable.
 */
package com.weldedor.droid90lib.fragment;

import java.io.Serializable;

public interface CurrentWorkoutListener extends Serializable {
}
