/*
 * Maps a navigation menu item id to the fragment class to be shown for it. fragmentClassForNavId
 * is a pure lookup with no state, so callers create and display the returned class themselves. An
 * id with no case gives null, which callers have to check for. The injectable constructor takes no
 * dependencies.
 */
package com.weldedor.fitxt.service;

import android.support.v4.app.Fragment;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.ApplicationPreferencesFragment;
import com.weldedor.droid90lib.fragment.CycleListFragment;
import com.weldedor.droid90lib.fragment.DayNotesPagerFragment;
import com.weldedor.droid90lib.fragment.ExerciseGroupChartTypeListFragment;
import com.weldedor.droid90lib.fragment.ExercisePerformanceChartFragment;
import com.weldedor.droid90lib.fragment.MeasureListFragment;
import com.weldedor.droid90lib.fragment.ProfileFragment;
import com.weldedor.droid90lib.fragment.ProgramCumulativePerformanceChartFragmentV2;
import com.weldedor.droid90lib.fragment.ResultsFeedListFragment;
import com.weldedor.droid90lib.fragment.WorkoutProgramAndDaySelectionFragment;
import com.weldedor.droid90lib.fragment.ChartTypesFragment;
import com.weldedor.droid90lib.auth.BackupFragment;
import com.weldedor.fitxt.help.HelpFragment;
import com.weldedor.heatmap.CaloriesByFoodTypeChartFragment;
import com.weldedor.heatmap.CaloriesChartFragment;
import com.weldedor.heatmap.NutritionHeatMapChartFragment;
import com.weldedor.heatmap.WorkoutHeatMapFragment;
import com.weldedor.nutrition.view.NutritionProgressFragment;
import com.weldedor.pm.activity.ExerciseTabsFragment;
import com.weldedor.pm.activity.ProgramTabsFragment;
import com.weldedor.pm.activity.ProgramTabsFragment2;
import com.weldedor.pm.activity.WorkoutGroupTabsFragment;
import com.weldedor.wm.view.fragment.WeightSetListFragment;

import javax.inject.Inject;

public final class NavigationRouter {

	@Inject
	public NavigationRouter() {
	}

	/**
	 * Returns a class rather than an instance, leaving creation and any fragment arguments to the
	 * caller.
	 */
	public final Class<? extends Fragment> fragmentClassForNavId(int navId) {
		Class<? extends Fragment> targetFragmentClass;
		// Switching on R.id values works because they are compile-time int constants here; a
		// duplicated id would not compile, and case order does not affect the result.
		switch (navId) {
			// Main tracking screens come first: workout selection, measurements, photo journal,
			// nutrition progress and the results feed.
			case R.id.nav_workout:
				targetFragmentClass = WorkoutProgramAndDaySelectionFragment.class;
				break;
			case R.id.nav_measurements:
				targetFragmentClass = MeasureListFragment.class;
				break;
			case R.id.nav_photo_journal:
				targetFragmentClass = DayNotesPagerFragment.class;
				break;
			case R.id.nav_nutrition:
				targetFragmentClass = NutritionProgressFragment.class;
				break;
			case R.id.nav_results:
				targetFragmentClass = ResultsFeedListFragment.class;
				break;

			// Performance charts follow, for a single exercise, an exercise group and a whole
			// program.
			case R.id.nav_exercise_performance:
				targetFragmentClass = ExercisePerformanceChartFragment.class;
				break;

			case R.id.nav_exercise_group_performance:
				targetFragmentClass = ExerciseGroupChartTypeListFragment.class;
				break;

			case R.id.nav_program_performance:
				targetFragmentClass = ProgramCumulativePerformanceChartFragmentV2.class;
				break;

			// Measurement and calorie charts come next, then the nutrition and workout heat maps.
			case R.id.nav_chart_measure:
				targetFragmentClass = ChartTypesFragment.class;
				break;

			case R.id.nav_chart_calories:
				targetFragmentClass = CaloriesChartFragment.class;
				break;

			case R.id.nav_nutrition_heat_map_chart:
				targetFragmentClass = NutritionHeatMapChartFragment.class;
				break;

			case R.id.nav_exercise_heat_map_chart:
				targetFragmentClass = WorkoutHeatMapFragment.class;
				break;
            // After the calories-by-food-type chart come the nav_main ids, which open the
            // management, backup, profile, settings and help screens.
            case R.id.nav_calories_by_food_type_chart:
                targetFragmentClass = CaloriesByFoodTypeChartFragment.class;
                break;
            // Two different tab fragments serve programs: nav_main_programs opens
            // ProgramTabsFragment, while nav_main_nutrition_programs opens ProgramTabsFragment2.
            case R.id.nav_main_programs:
                targetFragmentClass = ProgramTabsFragment.class;
                break;
            case R.id.nav_main_wgs:
                targetFragmentClass = WorkoutGroupTabsFragment.class;
                break;
            case R.id.nav_main_exercises:
                targetFragmentClass = ExerciseTabsFragment.class;
                break;
            case R.id.nav_main_nutrition_programs:
                targetFragmentClass = ProgramTabsFragment2.class;
                break;
            case R.id.nav_main_weights:
                targetFragmentClass = WeightSetListFragment.class;
                break;
            case R.id.nav_main_cycles:
                targetFragmentClass = CycleListFragment.class;
                break;
            case R.id.nav_main_backup:
                targetFragmentClass = BackupFragment.class;
                break;
            case R.id.nav_main_profile:
                targetFragmentClass = ProfileFragment.class;
                break;
            case R.id.nav_main_settings:
                targetFragmentClass = ApplicationPreferencesFragment.class;
                break;
            case R.id.nav_main_help:
                targetFragmentClass = HelpFragment.class;
                break;
			// Unknown ids return null instead of throwing, so a menu item with no case here
			// silently maps to nothing.
			default:
				targetFragmentClass = null;
				break;
		}
		return targetFragmentClass;
	}
}
