/*
 * Declares void single-argument inject methods for classes from the workout, program, nutrition,
 * weight and heat-map packages. Dagger treats such methods on a component as members injection:
 * they fill a passed object's injected fields and methods instead of building it. The interface
 * has no provision methods. CoreInjector and then ServiceInjector extend it, so an implementer of
 * the deepest one answers all these calls. A class that is neither listed nor a subtype of a
 * listed class cannot be passed to inject at all.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.SplashScreenBaseActivity;
import com.weldedor.droid90lib.WorkoutActivity;
import com.weldedor.droid90lib.activity.BaseMainActivity;
import com.weldedor.droid90lib.activity.ImageViewerActivity;
import com.weldedor.droid90lib.adapter.DayNotesAdapter;
import com.weldedor.droid90lib.auth.BackupFragment;
import com.weldedor.droid90lib.dialog.NotesDialogFragment;
import com.weldedor.droid90lib.fragment.ExerciseBaseFragment;
import com.weldedor.droid90lib.fragment.ProgramDayPerformanceChartFragment;
import com.weldedor.droid90lib.fragment.ResistanceExerciseFragment;
import com.weldedor.droid90lib.fragment.StopWatchExerciseFragment;
import com.weldedor.droid90lib.fragment.TimerExerciseFragment;
import com.weldedor.droid90lib.fragment.AddDayNotesFragment;
import com.weldedor.droid90lib.fragment.ExercisePerformanceChartFragment;
import com.weldedor.droid90lib.fragment.ExerciseGroupPerformanceChartFragment;
import com.weldedor.droid90lib.fragment.ExerciseProgramUserRankingFragment;
import com.weldedor.droid90lib.fragment.ExportProgramResultsFragment;
import com.weldedor.droid90lib.fragment.DayNotesPagerFragment;
import com.weldedor.droid90lib.fragment.MeasureEditFragment;
import com.weldedor.droid90lib.fragment.MeasureDetailFragment;
import com.weldedor.droid90lib.fragment.MeasureListFragment;
import com.weldedor.droid90lib.fragment.MeasurementsChartFragment;
import com.weldedor.droid90lib.fragment.ChartTypesFragment;
import com.weldedor.droid90lib.fragment.PhotoBaseFragment;
import com.weldedor.droid90lib.fragment.ProfileFragment;
import com.weldedor.droid90lib.fragment.ProgramCumulativePerformanceChartFragment;
import com.weldedor.droid90lib.fragment.ProgramCumulativePerformanceChartFragmentV2;
import com.weldedor.droid90lib.fragment.ProgramPopularityFragment;
import com.weldedor.droid90lib.fragment.ProgramSelectionFragment;
import com.weldedor.droid90lib.fragment.ResultsFeedListFragment;
import com.weldedor.droid90lib.fragment.ResultsPagerFragment;
import com.weldedor.droid90lib.fragment.BaseChartFragment;
import com.weldedor.droid90lib.fragment.WorkoutPreferencesFragment;
import com.weldedor.droid90lib.fragment.WorkoutProgramAndDaySelectionFragment;
import com.weldedor.droid90lib.fragment.ApplicationPreferencesFragment;
import com.weldedor.droid90lib.fragment.CycleEditFragment;
import com.weldedor.droid90lib.fragment.CycleListFragment;
import com.weldedor.droid90lib.fragment.ExerciseGroupPerformanceChartFragment2;
import com.weldedor.droid90lib.fragment.ExerciseGroupChartTypeListFragment;
import com.weldedor.droid90lib.service.PostDayNotesService;
import com.weldedor.droid90lib.service.RetrieveProfileService;
import com.weldedor.droid90lib.service.UpdateProfileService;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.help.HelpFragment;
import com.weldedor.heatmap.CaloriesByFoodTypeChartFragment;
import com.weldedor.heatmap.CaloriesChartFragment;
import com.weldedor.heatmap.NutritionEntryHeatMapView;
import com.weldedor.heatmap.NutritionHeatMapChartFragment;
import com.weldedor.heatmap.WorkoutHeatMapFragment;
import com.weldedor.nm.activity.NutritionProgramDayListFragment;
import com.weldedor.nm.activity.NutritionProgramDayListReorderActivity;
import com.weldedor.nm.activity.NutritionProgramDetailsFragment;
import com.weldedor.nm.activity.NutritionProgramDetailsTabsActivity;
import com.weldedor.nm.activity.NutritionProgramRatingFragment;
import com.weldedor.nm.sharing.NutritionProgramSharingFragment;
import com.weldedor.nutrition.view.FoodTypeEditFragment;
import com.weldedor.nutrition.view.NutritionProgressFragment;
import com.weldedor.pm.activity.BaseTabsFragment;
import com.weldedor.pm.activity.ExerciseDetailsActivity;
import com.weldedor.pm.activity.ExerciseTabsFragment;
import com.weldedor.pm.activity.ProgramDayListReorderActivity;
import com.weldedor.pm.activity.ProgramDayReorderFragment;
import com.weldedor.pm.activity.ProgramDetailsFragment;
import com.weldedor.pm.activity.ProgramDetailsTabsActivity;
import com.weldedor.pm.activity.ProgramRatingFragment;
import com.weldedor.pm.activity.ProgramTabsFragment;
import com.weldedor.pm.activity.ProgramTabsFragment2;
import com.weldedor.pm.activity.WorkoutGroupDetailsTabsActivity;
import com.weldedor.pm.activity.WorkoutGroupReorderFragment;
import com.weldedor.pm.activity.WorkoutGroupListFragment;
import com.weldedor.pm.activity.WorkoutGroupTabsFragment;
import com.weldedor.pm.activity.WorkoutGroupWorkoutListReorderActivity;
import com.weldedor.pm.activity.WorkoutGroupWorkoutReorderFragment;
import com.weldedor.pm.dialog.CommentsDialog;
import com.weldedor.pm.dialog.RatingDialog;
import com.weldedor.pm.dialog.SwapWorkoutDialog;
import com.weldedor.pm.fragment.WorkoutDetailsFragment;
import com.weldedor.pm.fragment.SharedProgramsFragment;
import com.weldedor.pm.fragment.ProgramReviewsBaseFragment;
import com.weldedor.pm.fragment.ProgramDayListFragment;
import com.weldedor.pm.fragment.ProgramExerciseGroupsFragment;
import com.weldedor.pm.fragment.ProgramExercisesFragment;
import com.weldedor.pm.fragment.SharedUserProfileFragment;
import com.weldedor.pm.fragment.ExerciseDetailsFragment;
import com.weldedor.pm.fragment.WorkoutGroupRatingFragment;
import com.weldedor.pm.fragment.ExerciseListFragment;
import com.weldedor.pm.fragment.NutritionProgramListFragment;
import com.weldedor.pm.fragment.NutritionProgramSharingSearchFragment;
import com.weldedor.pm.fragment.ProgramDayListFragment2;
import com.weldedor.pm.fragment.ProgramExerciseGroupsFragment2;
import com.weldedor.pm.fragment.ProgramExercisesFragment2;
import com.weldedor.pm.fragment.ProgramListFragment;
import com.weldedor.wm.view.adapter.WorkoutWeightsBandsAdapterFactory;
import com.weldedor.wm.view.dialog.WeightSetListDialogFragment;
import com.weldedor.wm.view.fragment.BandSetEditFragment;
import com.weldedor.wm.view.fragment.BandSetFragment;
import com.weldedor.wm.view.fragment.BaseSetEditFragment;
import com.weldedor.wm.view.fragment.BaseSetViewFragment;
import com.weldedor.wm.view.fragment.WeightSetListFragment;
import com.weldedor.wm.view.fragment.WeightSetEditFragment;
import com.weldedor.wm.view.fragment.WeightSetFragment;

public interface UiInjector {

	/**
	 * Every method here is an overload of one name, so the compiler picks the method by the
	 * argument's static type. A second method for the same parameter type is a compile error. An
	 * argument whose type extends two unrelated listed types makes the call ambiguous.
	 */
	void inject(ExportProgramResultsFragment target);
	void inject(DayNotesPagerFragment target);
	void inject(NotesDialogFragment target);
	void inject(MeasureEditFragment target);
	void inject(MeasureDetailFragment target);
	void inject(MeasureListFragment target);
	void inject(MeasurementsChartFragment target);
	void inject(ChartTypesFragment target);
	void inject(PhotoBaseFragment target);
	void inject(ProfileFragment target);
	void inject(BackupFragment target);
	void inject(AddDayNotesFragment target);
	void inject(NutritionHeatMapChartFragment target);
	void inject(CaloriesByFoodTypeChartFragment target);
	void inject(CaloriesChartFragment target);
	void inject(ExerciseGroupPerformanceChartFragment target);
	void inject(ProgramCumulativePerformanceChartFragment target);
	/**
	 * Each V2 or numbered variant is a separate type with its own entry. Removing one makes calls
	 * with that static type fall back to a listed supertype's overload if one applies, and
	 * otherwise fail to compile.
	 */
	void inject(ProgramCumulativePerformanceChartFragmentV2 target);
	void inject(ProgramDayPerformanceChartFragment target);
	void inject(ExercisePerformanceChartFragment target);
	void inject(ProgramPopularityFragment target);
	void inject(ResultsFeedListFragment target);
	void inject(ApplicationPreferencesFragment target);
	void inject(CycleEditFragment target);
	void inject(CycleListFragment target);
	void inject(DayNotesAdapter target);
	void inject(ExerciseGroupPerformanceChartFragment2 target);
	void inject(ExerciseProgramUserRankingFragment target);
	void inject(ExerciseGroupChartTypeListFragment target);
	/**
	 * An object passed here must call inject before its first read of an injected field. For
	 * objects the Android framework creates through no-argument constructors, such as activities,
	 * services and fragments, this call is how they get dependencies at all.
	 */
	void inject(PostDayNotesService target);
	void inject(RetrieveProfileService target);
	void inject(UpdateProfileService target);
	/**
	 * Base types like this one, ExerciseBaseFragment and PhotoBaseFragment have their own
	 * overloads. Members injection fills only the members of the parameter's declared type and its
	 * supertypes, so a subclass passed through a base-typed reference leaves the subclass's own
	 * injected members unset.
	 */
	void inject(BaseChartFragment target);
	void inject(ExerciseBaseFragment target);
	void inject(BaseMainActivity target);
	void inject(WeightSetFragment target);
	void inject(WeightSetEditFragment target);
	void inject(WeightSetListDialogFragment target);
	/**
	 * Objects such as this one, DayNotesAdapter and NutritionEntryHeatMapView are also filled only
	 * by an explicit call, which whoever creates them must make before they use their fields.
	 */
	void inject(WorkoutWeightsBandsAdapterFactory target);
	void inject(WeightSetListFragment target);
	void inject(BaseSetViewFragment target);
	void inject(BaseSetEditFragment target);
	void inject(BandSetFragment target);
	void inject(BandSetEditFragment target);
	void inject(ResistanceExerciseFragment target);
	void inject(TimerExerciseFragment target);
	void inject(StopWatchExerciseFragment target);
	void inject(ProgramSelectionFragment target);
	void inject(WorkoutProgramAndDaySelectionFragment target);
	void inject(WorkoutPreferencesFragment target);
	void inject(NutritionEntryHeatMapView target);
	void inject(SplashScreenBaseActivity target);
	void inject(EFTBaseApp target);
	void inject(WorkoutActivity target);
	void inject(ResultsPagerFragment target);
    void inject(ImageViewerActivity activity);
	void inject(com.ipaulpro.afilechooserbackups.b target);


	/**
	 * This BaseActivity is com.weldedor.fitxt.BaseActivity, separate from BaseMainActivity, and
	 * each has its own overload.
	 */
	void inject(BaseActivity baseActivity);

	void inject(HelpFragment helpFragment);

	/**
	 * The nutrition screens from the nm, nm.sharing and nutrition.view packages are declared one
	 * type each. An activity and the fragments it hosts each need their own call.
	 */
	void inject(NutritionProgramDayListReorderActivity nutritionProgramDayListReorderActivity);

	void inject(NutritionProgramDetailsTabsActivity activity);

	void inject(NutritionProgramDayListFragment fragment);

	void inject(NutritionProgramDetailsFragment nutritionProgramDetailsFragment);

	void inject(NutritionProgramRatingFragment fragment);

    void inject(NutritionProgramSharingFragment target);

	void inject(FoodTypeEditFragment foodTypeEditFragment);

	void inject(NutritionProgressFragment nutritionProgressFragment);

	void inject(ExerciseDetailsActivity exerciseDetailsActivity);

	void inject(ProgramDayListReorderActivity programDayListReorderActivity);

	void inject(ProgramDetailsTabsActivity programDetailsTabsActivity);

	void inject(ProgramRatingFragment programRatingFragment);

	void inject(WorkoutGroupDetailsTabsActivity workoutGroupDetailsTabsActivity);

	void inject(WorkoutGroupWorkoutListReorderActivity workoutGroupWorkoutListReorderActivity);

	/**
	 * BaseTabsFragment sits beside the tab fragments that follow. The base-type rule above
	 * applies: a call through a BaseTabsFragment reference injects only the members reachable from
	 * that type.
	 */
	void inject(BaseTabsFragment baseTabsFragment);

	void inject(ProgramTabsFragment2 programTabsFragment2);

	void inject(ProgramTabsFragment programTabsFragment);

	void inject(ProgramDayReorderFragment programDayReorderFragment);

	void inject(ProgramDetailsFragment programDetailsFragment);

	void inject(WorkoutGroupReorderFragment workoutGroupReorderFragment);

	/**
	 * This is com.weldedor.pm.activity.WorkoutGroupListFragment, bound by the import; the one from
	 * pm.fragment is declared with its full name further down.
	 */
	void inject(WorkoutGroupListFragment workoutGroupListFragment);

	void inject(WorkoutGroupTabsFragment workoutGroupTabsFragment);

	void inject(WorkoutGroupWorkoutReorderFragment workoutGroupWorkoutReorderFragment);

	void inject(ExerciseTabsFragment exerciseTabsFragment);

	/**
	 * Dialog classes from pm.dialog follow the same rule as fragments: each must call inject on
	 * itself before using its injected fields.
	 */
	void inject(RatingDialog ratingDialog);

	void inject(CommentsDialog commentsDialog);

	void inject(SwapWorkoutDialog swapWorkoutDialog);

	void inject(WorkoutDetailsFragment workoutDetailsFragment);

	void inject(SharedProgramsFragment fragment);

	void inject(ProgramReviewsBaseFragment fragment);

	void inject(ProgramDayListFragment programDayListFragment);

	void inject(ProgramExerciseGroupsFragment programExerciseGroupsFragment);

	void inject(ProgramExercisesFragment programExercisesFragment);

	void inject(SharedUserProfileFragment sharedUserProfileFragment);

	void inject(ExerciseDetailsFragment exerciseDetailsFragment);

	/**
	 * Written with its full package name because this file imports no class by that simple name.
	 */
	void inject(com.weldedor.pm.fragment.WorkoutGroupDetailsFragment workoutGroupDetailsFragment);

	void inject(com.weldedor.pm.fragment.WorkoutGroupListFragment workoutGroupListFragment);

	void inject(WorkoutGroupRatingFragment workoutGroupRatingFragment);

	void inject(ExerciseListFragment exerciseListFragment);

	void inject(NutritionProgramListFragment nutritionProgramListFragment);

    void inject(NutritionProgramSharingSearchFragment fragment);

	void inject(ProgramDayListFragment2 programDayListFragment2);

	void inject(ProgramExerciseGroupsFragment2 programExerciseGroupsFragment2);

	void inject(ProgramExercisesFragment2 programExercisesFragment2);

	void inject(ProgramListFragment programListFragment);

	/**
	 * This heat-map fragment belongs with the chart fragments imported from the same package near
	 * the top of the list. As with any entry, a subclass gets its own members injected only
	 * through its own overload.
	 */
	void inject(WorkoutHeatMapFragment workoutHeatMapFragment);
}
