package com.weldedor.droid90lib;

import com.weldedor.droid90lib.activity.BaseMainActivity;

/**
 * A main screen opened on the program just picked in ProgramSelectionFragment: its first
 * fragment is WorkoutProgramAndDaySelectionFragment, the day list of the selected program.
 */
public class WorkoutProgramAndDaySelectionActivity extends BaseMainActivity {
}
