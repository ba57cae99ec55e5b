/*
 * Builds and holds the app's dependency graph, then fills injectable objects from it. Builder
 * checks that a ContextModule and an AppModule2 are set, supplies a default AppModule, and passes
 * itself to the private constructor. The constructor runs initialize and then initializeSecondary,
 * which assign the provider and injector fields in dependency order. Most databases, DAOs, request
 * gateways and app-wide helpers are wrapped in DoubleCheck, so each is created on its first get
 * and then shared by every consumer. Each inject method hands its argument to one stored
 * MembersInjector, which fills it from those providers.
 */
package com.weldedor.fitxt.component;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.SplashScreenActivity;
import com.weldedor.droid90free.SplashScreenActivity_MembersInjector;
import com.weldedor.droid90free.util.CustomView;
import com.weldedor.droid90free.util.CustomView_MembersInjector;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.SplashScreenBaseActivity;
import com.weldedor.droid90lib.SplashScreenMembersInjector;
import com.weldedor.droid90lib.WorkoutActivity;
import com.weldedor.droid90lib.WorkoutActivityMembersInjector;
import com.weldedor.droid90lib.activity.BaseMainActivity;
import com.weldedor.droid90lib.activity.BaseMainActivityMembersInjector;
import com.weldedor.droid90lib.activity.ImageViewerActivity;
import com.weldedor.droid90lib.activity.ImageViewerActivityMembersInjector;
import com.weldedor.droid90lib.adapter.DayNotesAdapter;
import com.weldedor.droid90lib.adapter.DayNotesAdapterInjector;
import com.weldedor.droid90lib.api.request.BackupRequests;
import com.weldedor.droid90lib.api.request.FeedRequests;
import com.weldedor.droid90lib.api.request.NutritionRequests;
import com.weldedor.droid90lib.api.request.ProgramActivityGateway;
import com.weldedor.droid90lib.api.request.ProgramRankingGateway;
import com.weldedor.droid90lib.api.request.ProgramRatingGateway;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.droid90lib.api.request.RatingRequests;
import com.weldedor.droid90lib.api.request.UserProfileGateway;
import com.weldedor.droid90lib.auth.BackupFragment;
import com.weldedor.droid90lib.auth.BackupFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.BackupExporter;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.backup.ExerciseModifiers;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.backup.UserFeedEntryActionDao;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.dialog.NotesDialogFragment;
import com.weldedor.droid90lib.dialog.NotesDialogFragment_MembersInjector;
import com.weldedor.droid90lib.fragment.AddDayNotesFragment;
import com.weldedor.droid90lib.fragment.AddDayNotesFragment_MembersInjector;
import com.weldedor.droid90lib.fragment.ApplicationPreferencesFragment;
import com.weldedor.droid90lib.fragment.ApplicationPreferencesFragment_MembersInjector;
import com.weldedor.droid90lib.fragment.BaseChartFragment;
import com.weldedor.droid90lib.fragment.BaseChartFragmentInjector;
import com.weldedor.droid90lib.fragment.ChartTypesFragment;
import com.weldedor.droid90lib.fragment.ChartTypesFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.CycleEditFragment;
import com.weldedor.droid90lib.fragment.CycleEditFragment_MembersInjector;
import com.weldedor.droid90lib.fragment.CycleListFragment;
import com.weldedor.droid90lib.fragment.CycleListFragment_MembersInjector;
import com.weldedor.droid90lib.fragment.DayNotesPagerFragment;
import com.weldedor.droid90lib.fragment.DayNotesPagerFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ExerciseBaseFragment;
import com.weldedor.droid90lib.fragment.ExerciseBaseFragment_MembersInjector;
import com.weldedor.droid90lib.fragment.ExerciseGroupChartTypeListFragment;
import com.weldedor.droid90lib.fragment.ExerciseGroupChartTypeListFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ExerciseGroupPerformanceChartFragment;
import com.weldedor.droid90lib.fragment.ExerciseGroupPerformanceChartFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ExercisePerformanceChartFragment;
import com.weldedor.droid90lib.fragment.ExercisePerformanceChartFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ExerciseProgramUserRankingFragment;
import com.weldedor.droid90lib.fragment.ExerciseProgramUserRankingFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ExportProgramResultsFragment;
import com.weldedor.droid90lib.fragment.ExportProgramResultsFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.MeasureDetailFragment;
import com.weldedor.droid90lib.fragment.MeasureDetailFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.MeasureEditFragment;
import com.weldedor.droid90lib.fragment.MeasureEditFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.MeasureListFragment;
import com.weldedor.droid90lib.fragment.MeasureListFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.MeasurementsChartFragment;
import com.weldedor.droid90lib.fragment.MeasurementsChartFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.PhotoBaseFragment;
import com.weldedor.droid90lib.fragment.PhotoBaseFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ProfileFragment;
import com.weldedor.droid90lib.fragment.ProfileFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ProgramCumulativePerformanceChartFragment;
import com.weldedor.droid90lib.fragment.ProgramCumulativePerformanceChartFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ProgramDayPerformanceChartFragment;
import com.weldedor.droid90lib.fragment.ProgramDayPerformanceChartFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ProgramCumulativePerformanceChartFragmentV2;
import com.weldedor.droid90lib.fragment.ProgramCumulativePerformanceChartFragmentV2MembersInjector;
import com.weldedor.droid90lib.fragment.ProgramPopularityFragment;
import com.weldedor.droid90lib.fragment.ProgramPopularityFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ProgramSelectionFragment;
import com.weldedor.droid90lib.fragment.ProgramSelectionFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ResistanceExerciseFragment;
import com.weldedor.droid90lib.fragment.ResistanceExerciseFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ResultsFeedListFragment;
import com.weldedor.droid90lib.fragment.ResultsFeedListFragmentMembersInjector;
import com.weldedor.droid90lib.fragment.ResultsPagerFragment;
import com.weldedor.droid90lib.fragment.ResultsPagerFragmentInjector;
import com.weldedor.droid90lib.fragment.StopWatchExerciseFragment;
import com.weldedor.droid90lib.fragment.StopWatchExerciseFragmentInjector;
import com.weldedor.droid90lib.fragment.TimerExerciseFragment;
import com.weldedor.droid90lib.fragment.TimerExerciseFragmentInjector;
import com.weldedor.droid90lib.fragment.ExerciseGroupPerformanceChartFragment2;
import com.weldedor.droid90lib.fragment.ExerciseGroupPerformanceChartFragmentMembersInjector2;
import com.weldedor.droid90lib.fragment.WorkoutPreferencesFragment;
import com.weldedor.droid90lib.fragment.WorkoutPreferencesFragment_MembersInjector;
import com.weldedor.droid90lib.fragment.WorkoutProgramAndDaySelectionFragment;
import com.weldedor.droid90lib.fragment.WorkoutProgramAndDaySelectionFragment_MembersInjector;
import com.weldedor.droid90lib.sequence.PhotoHandler;
import com.weldedor.droid90lib.sequence.PhotoHandlerFactory;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.service.FitXTFirebaseInstanceIdService;
import com.weldedor.droid90lib.service.FitXTFirebaseInstanceIdService_MembersInjector;
import com.weldedor.droid90lib.service.FitXtFirebaseMessagingService;
import com.weldedor.droid90lib.service.FitXtFirebaseMessagingService_MembersInjector;
import com.weldedor.droid90lib.service.GcmNotifier;
import com.weldedor.droid90lib.service.PostDayNotesService;
import com.weldedor.droid90lib.service.PostDayNotesService_MembersInjector;
import com.weldedor.droid90lib.service.ProgressService_Factory;
import com.weldedor.droid90lib.service.RestoreProgramManager;
import com.weldedor.droid90lib.service.ServiceInjectionFactory;
import com.weldedor.droid90lib.service.RetrieveProfileService;
import com.weldedor.droid90lib.service.RetrieveProfileService_MembersInjector;
import com.weldedor.droid90lib.service.UpdateProfileService;
import com.weldedor.droid90lib.service.UpdateProfileService_MembersInjector;
import com.weldedor.droid90lib.service.VolumeStatsService;
import com.weldedor.droid90lib.service.SecondaryServiceFactory;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.fitxt.di.fragment.RestoreFromSd;
import com.weldedor.fitxt.di.fragment.HelpFragmentFactory;
import com.weldedor.fitxt.di.AppModule;
import com.weldedor.fitxt.di.AppModule2;
import com.weldedor.fitxt.di.MainRepositoryFactory;
import com.weldedor.fitxt.di.BusFactory;
import com.weldedor.fitxt.di.CacheFactory;
import com.weldedor.fitxt.di.DatabaseManagerFactory;
import com.weldedor.fitxt.di.SyncManagerFactory;
import com.weldedor.fitxt.di.StorageFactory;
import com.weldedor.fitxt.di.NutritionRepositoryFactory;
import com.weldedor.fitxt.di.ProvideServiceFactory;
import com.weldedor.fitxt.di.GoogleClientFactory;
import com.weldedor.fitxt.di.MediaStoreFactory;
import com.weldedor.fitxt.di.NutritionEntryDaoFactory;
import com.weldedor.fitxt.di.NutritionProgramDaoFactory;
import com.weldedor.fitxt.di.PicassoFactory;
import com.weldedor.fitxt.di.AppPreferencesFactory;
import com.weldedor.fitxt.di.ProgramDaoFactory;
import com.weldedor.fitxt.di.ProgramDatabaseFactory;
import com.weldedor.fitxt.di.ProgramDayWorkoutGroupDaoFactory;
import com.weldedor.fitxt.di.SuperNutritionProgramMapperFactory;
import com.weldedor.fitxt.di.ThemeManagerFactory;
import com.weldedor.fitxt.di.UserFeedEntryActionDaoFactory;
import com.weldedor.fitxt.di.WeightDaoFactory;
import com.weldedor.fitxt.di.WeightDatabaseFactory;
import com.weldedor.fitxt.di.WeightSetDaoFactory;
import com.weldedor.fitxt.di.WorkoutDaoFactory;
import com.weldedor.fitxt.di.WorkoutDatabaseFactory;
import com.weldedor.fitxt.di.WorkoutDefDaoFactory;
import com.weldedor.fitxt.di.WorkoutGroupDaoFactory;
import com.weldedor.fitxt.di.WorkoutGroupWorkoutDaoFactory;
import com.weldedor.fitxt.di.ApiClientFactory;
import com.weldedor.fitxt.di.EftApiFactory;
import com.weldedor.fitxt.di.ApplicationServiceFactory;
import com.weldedor.fitxt.di.ApiGatewayFactory;
import com.weldedor.fitxt.di.ApiAccountFactory;
import com.weldedor.fitxt.di.ResourceMapFactory;
import com.weldedor.fitxt.di.ApiOrderFactory;
import com.weldedor.fitxt.di.ApiLoginFactory;
import com.weldedor.fitxt.di.ApiCartFactory;
import com.weldedor.fitxt.di.ApiPaymentFactory;
import com.weldedor.fitxt.di.ApiSessionFactory;
import com.weldedor.fitxt.di.ApiSearchFactory;
import com.weldedor.fitxt.di.ContextModule;
import com.weldedor.fitxt.di.ApplicationFactory;
import com.weldedor.fitxt.di.AssetManagerFactory;
import com.weldedor.fitxt.di.ResourcesFactory;
import com.weldedor.fitxt.help.HelpFragment;
import com.weldedor.fitxt.help.HelpFragment_MembersInjector;
import com.weldedor.fitxt.service.DeviceIdService;
import com.weldedor.fitxt.service.ServiceFactory;
import com.weldedor.fitxt.service.HelpItemsService;
import com.weldedor.fitxt.service.HelpItemsServiceFactory;
import com.weldedor.fitxt.service.NavigationService_Factory;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramServiceFactory;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.fitxt.service.ProgramSpinnerControllerFactory;
import com.weldedor.fitxt.service.WorkoutProgramService;
import com.weldedor.fitxt.service.WorkoutProgramServiceFactory;
import com.weldedor.heatmap.NutritionHeatMapChartFragment;
import com.weldedor.heatmap.NutritionHeatMapChartFragment_MembersInjector;
import com.weldedor.heatmap.NutritionEntryHeatMapView;
import com.weldedor.heatmap.NutritionEntryHeatMapView_MembersInjector;
import com.weldedor.heatmap.CaloriesByFoodTypeChartFragment;
import com.weldedor.heatmap.CaloriesByFoodTypeChartFragment_MembersInjector;
import com.weldedor.heatmap.CaloriesChartFragment;
import com.weldedor.heatmap.CaloriesChartFragment_MembersInjector;
import com.weldedor.heatmap.WorkoutHeatMapFragment;
import com.weldedor.heatmap.WorkoutHeatMapFragment_MembersInjector;
import com.weldedor.nm.activity.NutritionProgramDayListFragment;
import com.weldedor.nm.activity.NutritionProgramDayListFragmentInjector;
import com.weldedor.nm.activity.NutritionProgramDayListReorderActivity;
import com.weldedor.nm.activity.NutritionProgramDayListReorderActivityInjector;
import com.weldedor.nm.activity.NutritionProgramDetailsFragment;
import com.weldedor.nm.activity.NutritionProgramDetailsFragmentInjector;
import com.weldedor.nm.activity.NutritionProgramDetailsTabsActivity;
import com.weldedor.nm.activity.NutritionProgramDetailsTabsActivityInjector;
import com.weldedor.nm.activity.NutritionProgramRatingFragment;
import com.weldedor.nm.activity.NutritionProgramRatingFragmentInjector;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.nm.data.FoodTypePortionDao;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.data.SuperNutritionProgramMapper;
import com.weldedor.nm.sharing.NutritionProgramSharingFragment;
import com.weldedor.nm.sharing.NutritionProgramSharingFragment_MembersInjector;
import com.weldedor.nutrition.view.FoodTypeEditFragment;
import com.weldedor.nutrition.view.FoodTypeEditFragmentMembersInjector;
import com.weldedor.nutrition.view.NutritionProgressFragment;
import com.weldedor.nutrition.view.NutritionProgressFragmentMembersInjector;
import com.weldedor.pm.activity.BaseTabsFragment;
import com.weldedor.pm.activity.BaseActivityInjector;
import com.weldedor.pm.activity.ExerciseDetailsActivity;
import com.weldedor.pm.activity.ExerciseDetailsActivityInjector;
import com.weldedor.pm.activity.ExerciseTabsFragment;
import com.weldedor.pm.activity.ExerciseTabsFragmentInjector;
import com.weldedor.pm.activity.ProgramDayListReorderActivity;
import com.weldedor.pm.activity.ProgramDayListReorderActivityInjector;
import com.weldedor.pm.activity.ProgramDayReorderFragment;
import com.weldedor.pm.activity.ProgramDayReorderFragmentInjector;
import com.weldedor.pm.activity.ProgramDetailsFragment;
import com.weldedor.pm.activity.PagerFragmentMembersInjector;
import com.weldedor.pm.activity.ProgramDetailsTabsActivity;
import com.weldedor.pm.activity.ProgramDetailsTabsActivityMembersInjector;
import com.weldedor.pm.activity.ProgramTabsFragment2;
import com.weldedor.pm.activity.ProgramTabsFragmentInjector;
import com.weldedor.pm.activity.ProgramRatingFragment;
import com.weldedor.pm.activity.ProgramRatingFragmentMembersInjector;
import com.weldedor.pm.activity.ProgramTabsFragment;
import com.weldedor.pm.activity.ProgramTabsFragmentMembersInjector;
import com.weldedor.pm.activity.WorkoutGroupDetailsTabsActivity;
import com.weldedor.pm.activity.WorkoutGroupDetailsTabsActivityMembersInjector;
import com.weldedor.pm.activity.WorkoutGroupReorderFragment;
import com.weldedor.pm.activity.WorkoutGroupReorderFragmentMembersInjector;
import com.weldedor.pm.activity.WorkoutGroupTabsFragment;
import com.weldedor.pm.activity.WorkoutGroupTabsFragmentMembersInjector;
import com.weldedor.pm.activity.WorkoutGroupWorkoutListReorderActivity;
import com.weldedor.pm.activity.WorkoutGroupWorkoutListReorderActivityMembersInjector;
import com.weldedor.pm.activity.WorkoutGroupWorkoutReorderFragment;
import com.weldedor.pm.activity.WorkoutGroupWorkoutReorderFragmentMembersInjector;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.database.SuperProgramAssembler;
import com.weldedor.pm.database.SuperProgramAssemblerFactory;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;
import com.weldedor.pm.dialog.CommentsDialog;
import com.weldedor.pm.dialog.CommentsDialog_MembersInjector;
import com.weldedor.pm.dialog.RatingDialog;
import com.weldedor.pm.dialog.RatingDialog_MembersInjector;
import com.weldedor.pm.dialog.SwapWorkoutDialog;
import com.weldedor.pm.dialog.SwapWorkoutDialog_MembersInjector;
import com.weldedor.pm.export.ProgramExporter;
import com.weldedor.pm.export.ProgramExporterFactory;
import com.weldedor.pm.fragment.ExerciseDetailsFragment;
import com.weldedor.pm.fragment.ExerciseDetailsFragmentMembersInjector;
import com.weldedor.pm.fragment.ExerciseListFragment;
import com.weldedor.pm.fragment.ExerciseListFragmentMembersInjector;
import com.weldedor.pm.fragment.NutritionProgramListFragment;
import com.weldedor.pm.fragment.NutritionProgramListFragmentMembersInjector;
import com.weldedor.pm.fragment.NutritionProgramSharingSearchFragment;
import com.weldedor.pm.fragment.NutritionProgramSharingSearchFragmentMembersInjector;
import com.weldedor.pm.fragment.ProgramDayListFragment2;
import com.weldedor.pm.fragment.ProgramDayListFragmentInjector;
import com.weldedor.pm.fragment.ProgramExerciseGroupsFragment2;
import com.weldedor.pm.fragment.ProgramExerciseGroupsFragmentInjector;
import com.weldedor.pm.fragment.ProgramExercisesFragment2;
import com.weldedor.pm.fragment.ProgramExercisesFragmentInjector;
import com.weldedor.pm.fragment.ProgramListFragment;
import com.weldedor.pm.fragment.ProgramSharingMembersInjector;
import com.weldedor.pm.fragment.ProgramReviewsBaseFragment;
import com.weldedor.pm.fragment.ProgramReviewsMembersInjector;
import com.weldedor.pm.fragment.ProgramDayListFragment;
import com.weldedor.pm.fragment.ProgramDayListFragmentMembersInjector;
import com.weldedor.pm.fragment.ProgramExerciseGroupsFragment;
import com.weldedor.pm.fragment.ProgramExerciseGroupsFragmentMembersInjector;
import com.weldedor.pm.fragment.ProgramExercisesFragment;
import com.weldedor.pm.fragment.ProgramExercisesFragmentMembersInjector;
import com.weldedor.pm.fragment.SharedProgramsFragment;
import com.weldedor.pm.fragment.SharedProgramsFragmentMembersInjector;
import com.weldedor.pm.fragment.SharedUserProfileFragment;
import com.weldedor.pm.fragment.WorkoutDetailsFragment;
import com.weldedor.pm.fragment.WorkoutDetailsFragmentMembersInjector;
import com.weldedor.pm.fragment.WorkoutGroupDetailsFragment;
import com.weldedor.pm.fragment.WorkoutGroupDetailsFragmentMembersInjector;
import com.weldedor.pm.fragment.WorkoutGroupListFragment;
import com.weldedor.pm.fragment.WorkoutGroupListFragmentMembersInjector;
import com.weldedor.pm.fragment.WorkoutGroupRatingFragment;
import com.weldedor.pm.fragment.WorkoutGroupRatingFragmentMembersInjector;
import com.weldedor.pm.csvimport.ProgramCsvImporter;
import com.weldedor.pm.csvimport.ProgramCsvImporterFactory;
import com.weldedor.util.ShareIntentBuilder;
import com.weldedor.util.ShareIntentBuilder_Factory;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightDatabase;
import com.weldedor.wm.dao.WeightSetDao;
import com.weldedor.wm.view.adapter.WorkoutWeightsBandsAdapterFactory;
import com.weldedor.wm.view.adapter.WorkoutWeightsBandsAdapterFactoryMembersInjector;
import com.weldedor.wm.view.dialog.WeightSetListDialogFragment;
import com.weldedor.wm.view.dialog.WeightSetListDialogFragment_MembersInjector;
import com.weldedor.wm.view.fragment.BandSetEditFragment;
import com.weldedor.wm.view.fragment.BandSetEditFragmentInjector;
import com.weldedor.wm.view.fragment.BandSetFragment;
import com.weldedor.wm.view.fragment.BandSetFragmentInjector;
import com.weldedor.wm.view.fragment.BaseSetEditFragment;
import com.weldedor.wm.view.fragment.BaseSetEditFragmentInjector;
import com.weldedor.wm.view.fragment.BaseSetViewFragment;
import com.weldedor.wm.view.fragment.BaseSetViewFragmentInjector;
import com.weldedor.wm.view.fragment.WeightSetEditFragment;
import com.weldedor.wm.view.fragment.ListFragmentMembersInjector;
import com.weldedor.wm.view.fragment.WeightSetFragment;
import com.weldedor.wm.view.fragment.WeightSetFragmentMembersInjector;
import com.weldedor.wm.view.fragment.WeightSetListFragment;
import com.weldedor.wm.view.fragment.WeightSetListFragmentInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

/**
 * Implements AppComponent. The constructor is private, so an instance comes only from builder()
 * followed by Builder.build. The fields are not final because Java lets final fields be assigned
 * only in a constructor or initializer, and these are assigned inside the two private initialize
 * methods. After construction the shown code only reads them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized Application taken from the ContextModule. It feeds contextProvider,
   * shareIntentBuilderProvider, mapProvider, userFeedEntryActionDaoProvider and
   * helpItemsServiceProvider, so all of them see one Application instance.
   */
  private Provider<Application> applicationProvider;

  /**
   * Provides the EventReporter built from AppModule and the Application. It is memoized and passed
   * to most injectors in this class, so every injected screen that takes it shares one
   * EventReporter.
   */
  private Provider<EventReporter> contextProvider;

  /**
   * Needs only the EventReporter provider, which is why it can be created right after
   * contextProvider, before any database provider exists.
   */
  private MembersInjector<RetrieveProfileService> retrieveProfileServiceInjector;

  /**
   * Memoized AppPreferences. Because it is a DoubleCheck provider, every consumer, from the theme
   * manager to the exercise fragments, receives the same preferences object.
   */
  private Provider<AppPreferences> preferencesProvider;

  /**
   * Memoized DeviceIdService built from preferencesProvider. Besides feeding eftApiProvider, it is
   * passed directly to the ProgramShareRequests, ProgramActivityGateway and ProgramRatingGateway
   * providers, so those gateways and the EftApi share one DeviceIdService.
   */
  private Provider<DeviceIdService> apiClientProvider;

  /**
   * Memoized EftApi built from AppModule and the DeviceIdService. Every request gateway provider
   * below takes it, so all of them go through one EftApi instance.
   */
  private Provider<EftApi> eftApiProvider;

  /**
   * Memoized ProgramDatabase. The program DAO providers wrap it, and it is also handed directly to
   * both splash-screen injectors and to restoreProgramManagerProvider.
   */
  private Provider<ProgramDatabase> programDatabaseProvider;

  /**
   * Memoized ProgramDao built from the ProgramDatabase and the EventReporter. Backup, export,
   * restore, sharing, ranking and rating consumers all receive this one provider.
   */
  private Provider<ProgramDao> programDaoProvider;

  /**
   * Memoized WorkoutDatabase that needs only networkModule. DayNotesDao, WorkoutDao, MeasureDao,
   * CycleDao and ExerciseModifiers are all built on it, so they share one database object.
   */
  private Provider<WorkoutDatabase> workoutDatabaseProvider;

  /**
   * Memoized DayNotesDao, produced by SyncManagerFactory from the WorkoutDatabase and the
   * EventReporter.
   */
  private Provider<DayNotesDao> dayNotesDaoProvider;

  /**
   * Injector for PostDayNotesService. It draws on the API, the program and day-notes DAOs,
   * preferences and the EventReporter, so it can be created only after all five of those fields
   * are assigned.
   */
  private MembersInjector<PostDayNotesService> postDayNotesServiceInjector;

  private MembersInjector<UpdateProfileService> updateProfileServiceInjector;

  /**
   * Memoized ThemeManager built from preferences. Activities and the stopwatch and timer fragments
   * take it, so all of them use one theme manager.
   */
  private Provider<ThemeManager> themeManagerProvider;

  /**
   * Memoized WeightDatabase. weightSetDaoProvider and weightDaoProvider are built on it, and both
   * splash-screen injectors receive it directly.
   */
  private Provider<WeightDatabase> weightDatabaseProvider;

  /**
   * Memoized nutrition DatabaseManager. NutritionProgramDao, NutritionEntryDao and
   * FoodTypePortionDao are built on it.
   */
  private Provider<DatabaseManager> databaseManagerProvider;

  private MembersInjector<SplashScreenBaseActivity> splashScreenBaseActivityInjector;

  private Provider<WorkoutDefDao> workoutDefDaoProvider;

  private Provider<WorkoutDao> workoutDaoProvider;

  /**
   * ProgramService provider that is not wrapped in DoubleCheck, so this component does not cache
   * its result; each get goes straight to what ProgramServiceFactory returns.
   */
  private Provider<ProgramService> programServiceProvider;

  private MembersInjector<WorkoutActivity> workoutActivityInjector;

  private Provider<ProgramDayWorkoutGroupDao> programDayWorkoutGroupDaoProvider;

  private Provider<WorkoutGroupDao> workoutGroupDaoProvider;

  private Provider<WorkoutGroupWorkoutDao> workoutGroupWorkoutDaoProvider;

  /**
   * SuperProgramAssembler provider, also not memoized here. Both program exporters and the
   * ProgramDetailsFragment injector take it.
   */
  private Provider<SuperProgramAssembler> superProgramAssemblerProvider;

  /**
   * Provider for com.weldedor.pm.export.ProgramExporter. It is a different type from
   * resultsExporterProvider, which provides com.weldedor.droid90lib.export.ProgramExporter; only
   * ProgramDetailsTabsActivity receives this one.
   */
  private Provider<ProgramExporter> pmProgramExporterProvider;

  private Provider<Resources> resourcesProvider;

  /**
   * Memoized ShareIntentBuilder. Three injectors share it: the program details tabs activity, the
   * nutrition program details tabs activity and the workout program and day selection fragment.
   */
  private Provider<ShareIntentBuilder> shareIntentBuilderProvider;

  private MembersInjector<ProgramDetailsTabsActivity> programDetailsTabsActivityInjector;

  private Provider<NutritionProgramDao> nutritionProgramDaoProvider;

  private MembersInjector<NutritionProgramDetailsTabsActivity>
      nutritionProgramDetailsTabsActivityInjector;

  private MembersInjector<NutritionProgramDayListReorderActivity>
      nutritionProgramDayListReorderActivityInjector;

  private MembersInjector<WorkoutGroupWorkoutListReorderActivity>
      workoutGroupWorkoutListReorderActivityInjector;

  private MembersInjector<WorkoutGroupDetailsTabsActivity>
      workoutGroupDetailsTabsActivityInjector;

  private MembersInjector<ProgramDayListReorderActivity> programDayListReorderActivityInjector;

  private MembersInjector<ExerciseDetailsActivity> exerciseDetailsActivityInjector;

  private MembersInjector<BaseMainActivity> baseMainActivityInjector;

  private MembersInjector<BaseActivity> baseActivityInjector;

  private MembersInjector<ImageViewerActivity> imageViewerActivityInjector;

  /**
   * Memoized otto Bus from networkModule. The request gateway providers that take it all share
   * this one Bus instance.
   */
  private Provider<Bus> busProvider;

  /**
   * Memoized Map<String, String> built from AppModule, Resources and the Application, then passed
   * to the request gateway providers.
   */
  private Provider<Map<String, String>> mapProvider;

  /**
   * Memoized ProgramShareRequests. It takes the DeviceIdService in addition to the API, Bus,
   * preferences and map, and it is shared by the shared-program fragments and
   * ProgramDetailsFragment.
   */
  private Provider<ProgramShareRequests> programShareRequestsProvider;

  private MembersInjector<SharedProgramsFragment> sharedProgramsFragmentInjector;

  private Provider<BackupRequests> backupRequestsProvider;

  private Provider<MeasureDao> measureDaoProvider;

  private Provider<CycleDao> cycleDaoProvider;

  private Provider<NutritionEntryDao> nutritionEntryDaoProvider;

  private Provider<BackupExporter> backupExporterProvider;

  /**
   * RestoreFromSd provider that is not memoized here; only BackupFragment receives it.
   */
  private Provider<RestoreFromSd> restoreFromSdProvider;

  private Provider<AssetManager> assetManagerProvider;

  /**
   * RestoreProgramManager provider, not memoized here, built from twelve providers that cover
   * program, workout and nutrition storage plus the AssetManager. The backup, program details and
   * nutrition program details fragments take it.
   */
  private Provider<RestoreProgramManager> restoreProgramManagerProvider;

  private MembersInjector<BackupFragment> backupFragmentInjector;

  private MembersInjector<ExerciseDetailsFragment> exerciseDetailsFragmentInjector;

  private MembersInjector<ProgramDetailsFragment> programDetailsFragmentInjector;

  private MembersInjector<ProgramDayListFragment2> programDayListFragmentInjector;

  /**
   * Injector for ProgramDayListFragment, fed from ProgramShareRequests. Its sibling
   * programDayListFragmentInjector serves ProgramDayListFragment2 from the local DAOs instead.
   */
  private MembersInjector<ProgramDayListFragment> sharedProgramDayListFragmentInjector;

  private MembersInjector<ProgramExercisesFragment2> programExercisesFragmentInjector;

  private MembersInjector<ProgramExercisesFragment> sharedProgramExercisesFragmentInjector;

  private MembersInjector<ProgramExerciseGroupsFragment>
      sharedProgramExerciseGroupsFragmentInjector;

  private Provider<ProgramActivityGateway> programActivityGatewayProvider;

  private MembersInjector<ProgramPopularityFragment> programPopularityFragmentInjector;

  private Provider<ProgramRankingGateway> programRankingGatewayProvider;

  private MembersInjector<ExerciseProgramUserRankingFragment>
      exerciseProgramUserRankingFragmentInjector;

  private MembersInjector<WorkoutGroupDetailsFragment> workoutGroupDetailsFragmentInjector;

  private MembersInjector<MeasureListFragment> measureListFragmentInjector;

  private Provider<PhotoHandler> photoHandlerProvider;

  private MembersInjector<AddDayNotesFragment> addDayNotesFragmentInjector;

  private Provider<FoodTypePortionDao> foodTypePortionDaoProvider;

  private MembersInjector<NutritionProgressFragment> nutritionProgressFragmentInjector;

  private Provider<FeedRequests> feedRequestsProvider;

  private MembersInjector<ResultsFeedListFragment> resultsFeedListFragmentInjector;

  /**
   * Memoized ProgramSpinnerController. The results, chart, tab, cycle, export and day-notes
   * fragments all take this provider, so they share one controller instance.
   */
  private Provider<ProgramSpinnerController> programSpinnerControllerProvider;

  private Provider<UserFeedEntryActionDao> userFeedEntryActionDaoProvider;

  private MembersInjector<ResultsPagerFragment> resultsPagerFragmentInjector;

  private MembersInjector<ExercisePerformanceChartFragment> exercisePerformanceChartFragmentInjector;

  private MembersInjector<ExerciseGroupChartTypeListFragment>
      exerciseGroupChartTypeListFragmentInjector;

  private MembersInjector<ProgramCumulativePerformanceChartFragmentV2> programPerformanceChartFragmentInjector;

  private MembersInjector<ChartTypesFragment> chartTypesFragmentInjector;

  private MembersInjector<NutritionHeatMapChartFragment> nutritionEntryHeatMapFragmentInjector;

  private MembersInjector<NutritionEntryHeatMapView> nutritionEntryHeatMapViewInjector;

  private MembersInjector<WorkoutHeatMapFragment> workoutHeatMapFragmentInjector;

  private MembersInjector<CaloriesByFoodTypeChartFragment> nutritionProgramHeatMapFragmentInjector;

  private MembersInjector<CaloriesChartFragment> caloriesChartFragmentInjector;

  private MembersInjector<ProgramTabsFragment> programTabsFragmentInjector;

  private MembersInjector<WorkoutGroupTabsFragment> workoutGroupTabsFragmentInjector;

  /**
   * ProgramCsvImporter provider that is not memoized here; only the ProgramListFragment injector
   * receives it.
   */
  private Provider<ProgramCsvImporter> programImporterProvider;

  private MembersInjector<ProgramListFragment> programListFragmentInjector;

  private Provider<ExerciseModifiers> exerciseModifiersProvider;

  private MembersInjector<StopWatchExerciseFragment> stopWatchExerciseFragmentInjector;

  private Provider<WeightSetDao> weightSetDaoProvider;

  private Provider<WeightDao> weightDaoProvider;

  private MembersInjector<BandSetFragment> bandSetFragmentInjector;

  private MembersInjector<WeightSetListFragment> weightSetListFragmentInjector;

  private MembersInjector<WeightSetEditFragment> weightSetEditFragmentInjector;

  private MembersInjector<WeightSetFragment> weightSetFragmentInjector;

  private MembersInjector<WeightSetListDialogFragment> weightSetListDialogFragmentInjector;

  private MembersInjector<ResistanceExerciseFragment> resistanceExerciseFragmentInjector;

  private MembersInjector<ExerciseListFragment> exerciseListFragmentInjector;

  private MembersInjector<BaseSetViewFragment> baseSetViewFragmentInjector;

  private Provider<WorkoutProgramService> workoutProgramServiceProvider;

  private MembersInjector<WorkoutProgramAndDaySelectionFragment>
      workoutProgramAndDaySelectionFragmentInjector;

  private MembersInjector<CycleListFragment> cycleListFragmentInjector;

  /**
   * Provider for com.weldedor.droid90lib.export.ProgramExporter. Unlike pmProgramExporterProvider,
   * its factory also takes workoutDaoProvider, and only ExportProgramResultsFragment receives it.
   */
  private Provider<com.weldedor.droid90lib.export.ProgramExporter> resultsExporterProvider;

  private MembersInjector<ExportProgramResultsFragment> exportProgramResultsFragmentInjector;

  private MembersInjector<BaseChartFragment> baseChartFragmentInjector;

  private MembersInjector<BaseTabsFragment> baseTabsFragmentInjector;

  private MembersInjector<ProgramTabsFragment2> programListTabsFragmentInjector;

  private Provider<NutritionRequests> nutritionRequestsProvider;

  private Provider<SuperNutritionProgramMapper> superNutritionProgramMapperProvider;

  private MembersInjector<NutritionProgramDetailsFragment> nutritionProgramDetailsFragmentInjector;

  private MembersInjector<FoodTypeEditFragment> foodTypeEditFragmentInjector;

  private MembersInjector<NutritionProgramDayListFragment> nutritionProgramDayListFragmentInjector;

  private MembersInjector<NutritionProgramSharingFragment> nutritionProgramSharingFragmentInjector;

  private Provider<RatingRequests> ratingRequestsProvider;

  private MembersInjector<NutritionProgramRatingFragment> nutritionProgramRatingFragmentInjector;

  private MembersInjector<WorkoutGroupWorkoutReorderFragment>
      workoutGroupWorkoutReorderFragmentInjector;

  private MembersInjector<WorkoutGroupRatingFragment> workoutGroupRatingFragmentInjector;

  /**
   * The type is fully qualified because the simple name WorkoutGroupListFragment is imported from
   * com.weldedor.pm.fragment. This injector serves the com.weldedor.pm.activity class of that
   * name.
   */
  private MembersInjector<com.weldedor.pm.activity.WorkoutGroupListFragment> workoutGroupWorkoutListFragmentInjector;

  private MembersInjector<WorkoutGroupReorderFragment> workoutGroupReorderFragmentInjector;

  private MembersInjector<WorkoutDetailsFragment> workoutDetailsFragmentInjector;

  private MembersInjector<ProgramSelectionFragment> programSelectionFragmentInjector;

  private Provider<ProgramRatingGateway> programRatingGatewayProvider;

  private MembersInjector<ProgramRatingFragment> programRatingFragmentInjector;

  private MembersInjector<ProgramExerciseGroupsFragment2> programExerciseGroupsFragmentInjector;

  /**
   * VolumeStatsService provider that is not memoized here; only the
   * ProgramDayPerformanceChartFragment injector receives it.
   */
  private Provider<VolumeStatsService> volumeStatsServiceProvider;

  private MembersInjector<ProgramDayPerformanceChartFragment>
      programDayPerformanceChartFragmentInjector;

  private MembersInjector<ProgramDayReorderFragment> programDayReorderFragmentInjector;

  private MembersInjector<CycleEditFragment> cycleEditFragmentInjector;

  private MembersInjector<ExerciseGroupPerformanceChartFragment>
      exerciseGroupPerformanceChartFragmentInjector;

  private MembersInjector<ExerciseGroupPerformanceChartFragment2> workoutPerformanceChartFragmentInjector;

  private MembersInjector<ProgramCumulativePerformanceChartFragment>
      programCumulativePerformanceChartFragmentInjector;

  private MembersInjector<MeasurementsChartFragment> measurementsChartFragmentInjector;

  private MembersInjector<ExerciseBaseFragment> exerciseBaseFragmentInjector;

  private MembersInjector<MeasureEditFragment> measureEditFragmentInjector;

  private MembersInjector<MeasureDetailFragment> measureDetailFragmentInjector;

  private MembersInjector<ExerciseTabsFragment> exerciseTabsFragmentInjector;

  private MembersInjector<NutritionProgramSharingSearchFragment>
      nutritionProgramSharingSearchFragmentInjector;

  /**
   * Injector obtained from a static call that receives only contextProvider. The inject overload
   * with the matching parameter type uses it.
   */
  private MembersInjector<com.ipaulpro.afilechooserbackups.b> fileChooserInjector;

  private MembersInjector<WorkoutPreferencesFragment> workoutPreferencesFragmentInjector;

  private Provider<UserProfileGateway> userProfileGatewayProvider;

  private MembersInjector<SharedUserProfileFragment> sharedUserProfileFragmentInjector;

  private MembersInjector<DayNotesPagerFragment> dayNotesPagerFragmentInjector;

  /**
   * Injector for the imported com.weldedor.pm.fragment.WorkoutGroupListFragment. It is distinct
   * from workoutGroupWorkoutListFragmentInjector, which serves the pm.activity class.
   */
  private MembersInjector<WorkoutGroupListFragment> workoutGroupListFragmentInjector;

  private MembersInjector<PhotoBaseFragment> photoBaseFragmentInjector;

  private MembersInjector<ProfileFragment> profileFragmentInjector;

  private MembersInjector<BandSetEditFragment> bandSetEditFragmentInjector;

  private MembersInjector<BaseSetEditFragment> baseSetEditFragmentInjector;

  private MembersInjector<ProgramReviewsBaseFragment> programReviewsBaseFragmentInjector;

  private MembersInjector<NutritionProgramListFragment> nutritionProgramListFragmentInjector;

  private MembersInjector<ApplicationPreferencesFragment> applicationPreferencesFragmentInjector;

  private Provider<HelpItemsService> helpItemsServiceProvider;

  private MembersInjector<HelpFragment> helpFragmentInjector;

  private MembersInjector<TimerExerciseFragment> timerExerciseFragmentInjector;

  private MembersInjector<CommentsDialog> commentsDialogInjector;

  private MembersInjector<NotesDialogFragment> notesDialogFragmentInjector;

  private MembersInjector<RatingDialog> ratingDialogInjector;

  /**
   * Memoized Picasso from networkModule; only DayNotesAdapter receives it.
   */
  private Provider<Picasso> picassoProvider;

  private MembersInjector<DayNotesAdapter> dayNotesAdapterInjector;

  private MembersInjector<WorkoutWeightsBandsAdapterFactory>
      workoutWeightsBandsAdapterFactoryInjector;

  private MembersInjector<SwapWorkoutDialog> swapWorkoutDialogInjector;

  private MembersInjector<SplashScreenActivity> splashScreenActivityInjector;

  private MembersInjector<CustomView> customViewInjector;

  /**
   * Memoized PushTokenUploader from networkModule and the EventReporter; only the Firebase
   * instance-id service injector takes it.
   */
  private Provider<com.weldedor.droid90lib.service.PushTokenUploader> googleApiClientProvider;

  private MembersInjector<FitXTFirebaseInstanceIdService> fitXTFirebaseInstanceIdServiceInjector;

  /**
   * Memoized GcmNotifier; only the Firebase messaging service injector takes it.
   */
  private Provider<GcmNotifier> gcmNotifierProvider;

  private MembersInjector<FitXtFirebaseMessagingService> fitXtFirebaseMessagingServiceInjector;

  /**
   * Only Builder.build reaches this constructor, and build passes its own Builder. The assert runs
   * only when assertions are enabled. initialize must run before initializeSecondary because the
   * second reads fields the first assigns, such as superProgramAssemblerProvider and
   * programSpinnerControllerProvider. Swapping the calls would pass null to those create calls.
   * Across the two methods, each field of the class is assigned.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    initializeSecondary(builder);
  }

  /**
   * Entry point for building the component. The returned Builder starts with all three modules
   * unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the first part of the graph. Each statement passes only fields assigned earlier,
   * because a create call receives the field's current value; moving an assignment below one of
   * its users would pass null. DoubleCheck.provider wraps a provider so that the first get builds
   * the object under a lock and later gets return that same instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Taken from contextModule, which build guarantees is set.
    this.applicationProvider =
        DoubleCheck.provider(ApplicationFactory.create(builder.contextModule));
    // Comes from appModule, which build fills with a new AppModule when none was given, so it is
    // present either way.
    this.contextProvider =
        DoubleCheck.provider(
            ApplicationServiceFactory.create(builder.appModule, applicationProvider));
    this.retrieveProfileServiceInjector =
        RetrieveProfileService_MembersInjector.create(contextProvider);
    // preferencesProvider needs only networkModule. That is why it can sit ahead of DeviceIdService,
    // ThemeManager and the many injectors that take AppPreferences.
    this.preferencesProvider =
        DoubleCheck.provider(AppPreferencesFactory.create(builder.networkModule));
    // DeviceIdService depends on preferencesProvider, and eftApiProvider depends on DeviceIdService, so these
    // three assignments must keep this order.
    this.apiClientProvider =
        DoubleCheck.provider(ServiceFactory.create(preferencesProvider));
    this.eftApiProvider =
        DoubleCheck.provider(
            EftApiFactory.create(builder.appModule, apiClientProvider));
    // The program DAOs that follow all read programDatabaseProvider, so it has to be assigned
    // before them.
    this.programDatabaseProvider =
        DoubleCheck.provider(
            ProgramDatabaseFactory.create(builder.networkModule, contextProvider));
    this.programDaoProvider =
        DoubleCheck.provider(
            ProgramDaoFactory.create(
                builder.networkModule, programDatabaseProvider, contextProvider));
    // Needs only networkModule. It is assigned here because dayNotesDaoProvider, on the next
    // statement, is built on it.
    this.workoutDatabaseProvider =
        DoubleCheck.provider(WorkoutDatabaseFactory.create(builder.networkModule));
    this.dayNotesDaoProvider =
        DoubleCheck.provider(
            SyncManagerFactory.create(
                builder.networkModule, workoutDatabaseProvider, contextProvider));
    this.postDayNotesServiceInjector =
        PostDayNotesService_MembersInjector.create(
            eftApiProvider,
            programDaoProvider,
            dayNotesDaoProvider,
            preferencesProvider,
            contextProvider);
    // UpdateProfileService takes only the API and the EventReporter, with no preferences, unlike
    // PostDayNotesService just above.
    this.updateProfileServiceInjector =
        UpdateProfileService_MembersInjector.create(eftApiProvider, contextProvider);
    this.themeManagerProvider =
        DoubleCheck.provider(
            ThemeManagerFactory.create(builder.networkModule, preferencesProvider));
    this.weightDatabaseProvider =
        DoubleCheck.provider(
            WeightDatabaseFactory.create(builder.networkModule, contextProvider));
    // DatabaseManager is assigned here for the splash-screen injector on the next statement, which
    // also receives the WeightDatabase and the ProgramDatabase directly.
    this.databaseManagerProvider =
        DoubleCheck.provider(
            DatabaseManagerFactory.create(builder.networkModule, contextProvider));
    // All six providers here are memoized, and splashScreenActivityInjector in initializeSecondary
    // takes the same six in the same order, so both splash screens receive identical instances.
    this.splashScreenBaseActivityInjector =
        SplashScreenMembersInjector.create(
            contextProvider,
            themeManagerProvider,
            preferencesProvider,
            weightDatabaseProvider,
            programDatabaseProvider,
            databaseManagerProvider);
    // WorkoutDefDao reads only the ProgramDatabase. It must come before workoutActivityInjector
    // and the assembler, which take it.
    this.workoutDefDaoProvider =
        DoubleCheck.provider(
            WorkoutDefDaoFactory.create(
                builder.networkModule, programDatabaseProvider));
    this.workoutDaoProvider =
        DoubleCheck.provider(
            WorkoutDaoFactory.create(
                builder.networkModule, workoutDatabaseProvider));
    // Requires preferencesProvider and programDaoProvider, both assigned above. The result is left
    // unmemoized.
    this.programServiceProvider =
        ProgramServiceFactory.create(preferencesProvider, programDaoProvider);
    // WorkoutActivity takes ProgramService through the unmemoized provider, alongside the memoized
    // workout-def and workout DAOs.
    this.workoutActivityInjector =
        WorkoutActivityMembersInjector.create(
            contextProvider,
            themeManagerProvider,
            workoutDefDaoProvider,
            preferencesProvider,
            workoutDaoProvider,
            programServiceProvider);
    this.programDayWorkoutGroupDaoProvider =
        DoubleCheck.provider(
            ProgramDayWorkoutGroupDaoFactory.create(
                builder.networkModule, programDatabaseProvider, contextProvider));
    this.workoutGroupDaoProvider =
        DoubleCheck.provider(
            WorkoutGroupDaoFactory.create(
                builder.networkModule, programDatabaseProvider, contextProvider));
    this.workoutGroupWorkoutDaoProvider =
        DoubleCheck.provider(
            WorkoutGroupWorkoutDaoFactory.create(
                builder.networkModule, programDatabaseProvider));
    // Needs the three group DAOs just above plus workoutDefDaoProvider. It is another bare
    // factory, and both ProgramExporters and ProgramDetailsFragment take it.
    this.superProgramAssemblerProvider =
        SuperProgramAssemblerFactory.create(
            programDayWorkoutGroupDaoProvider,
            workoutGroupDaoProvider,
            workoutGroupWorkoutDaoProvider,
            workoutDefDaoProvider);
    // Argument order differs from resultsExporterProvider's factory, which takes preferences
    // first. Each factory fixes its own order, and the differing Java types would reject a mix-up.
    this.pmProgramExporterProvider =
        ProgramExporterFactory.create(
            superProgramAssemblerProvider, preferencesProvider, programDaoProvider);
    // Resources come from contextModule, not from the Application provider. Memoizing means every
    // user shares one Resources reference.
    this.resourcesProvider =
        DoubleCheck.provider(ResourcesFactory.create(builder.contextModule));
    // Needs the Application, Resources, ProgramService and EventReporter providers, all assigned
    // above.
    this.shareIntentBuilderProvider =
        DoubleCheck.provider(
            ShareIntentBuilder_Factory.create(
                applicationProvider,
                resourcesProvider,
                programServiceProvider,
                contextProvider));
    this.programDetailsTabsActivityInjector =
        ProgramDetailsTabsActivityMembersInjector.create(
            contextProvider,
            themeManagerProvider,
            pmProgramExporterProvider,
            programDaoProvider,
            shareIntentBuilderProvider);
    // NutritionProgramDao builds on the DatabaseManager rather than on a program database. It must
    // be assigned before the two nutrition activity injectors that follow.
    this.nutritionProgramDaoProvider =
        DoubleCheck.provider(
            NutritionProgramDaoFactory.create(
                builder.networkModule, databaseManagerProvider, contextProvider));
    // The nutrition details tabs activity shares the memoized ShareIntentBuilder with the program
    // details tabs activity above.
    this.nutritionProgramDetailsTabsActivityInjector =
        NutritionProgramDetailsTabsActivityInjector.create(
            contextProvider, themeManagerProvider, nutritionProgramDaoProvider, shareIntentBuilderProvider);
    this.nutritionProgramDayListReorderActivityInjector =
        NutritionProgramDayListReorderActivityInjector.create(
            contextProvider, themeManagerProvider, nutritionProgramDaoProvider);
    // This reorder activity gets both workout-group DAOs, while WorkoutGroupDetailsTabsActivity on
    // the next statement needs only the group DAO.
    this.workoutGroupWorkoutListReorderActivityInjector =
        WorkoutGroupWorkoutListReorderActivityMembersInjector.create(
            contextProvider,
            themeManagerProvider,
            workoutGroupDaoProvider,
            workoutGroupWorkoutDaoProvider);
    this.workoutGroupDetailsTabsActivityInjector =
        WorkoutGroupDetailsTabsActivityMembersInjector.create(
            contextProvider, themeManagerProvider, workoutGroupDaoProvider);
    this.programDayListReorderActivityInjector =
        ProgramDayListReorderActivityInjector.create(
            contextProvider,
            themeManagerProvider,
            programDaoProvider,
            programDayWorkoutGroupDaoProvider);
    this.exerciseDetailsActivityInjector =
        ExerciseDetailsActivityInjector.create(
            contextProvider, themeManagerProvider, preferencesProvider, workoutDefDaoProvider);
    // NavigationService_Factory.create() is called inline with no arguments. No field stores that
    // navigation provider, and no other injector here shares it.
    this.baseMainActivityInjector =
        BaseMainActivityMembersInjector.create(
            contextProvider,
            themeManagerProvider,
            preferencesProvider,
            NavigationService_Factory.create());
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(contextProvider, themeManagerProvider);
    // ImageViewerActivity reads programs and day notes, so it takes the ProgramDao and the
    // DayNotesDao.
    this.imageViewerActivityInjector =
        ImageViewerActivityMembersInjector.create(
            contextProvider, themeManagerProvider, programDaoProvider, dayNotesDaoProvider);
    // Bus is assigned here, just ahead of mapProvider and the first gateway that needs both.
    this.busProvider =
        DoubleCheck.provider(BusFactory.create(builder.networkModule));
    this.mapProvider =
        DoubleCheck.provider(
            ResourceMapFactory.create(
                builder.appModule, resourcesProvider, applicationProvider));
    // Produces the ProgramShareRequests. It needs the API, Bus, preferences, DeviceIdService and
    // map, so all five are assigned before it.
    this.programShareRequestsProvider =
        DoubleCheck.provider(
            ApiPaymentFactory.create(
                builder.appModule,
                eftApiProvider,
                busProvider,
                preferencesProvider,
                apiClientProvider,
                mapProvider));
    this.sharedProgramsFragmentInjector =
        SharedProgramsFragmentMembersInjector.create(
            contextProvider, programShareRequestsProvider, programDaoProvider);
    // Produces BackupRequests. Unlike programShareRequestsProvider, it does not take the
    // DeviceIdService.
    this.backupRequestsProvider =
        DoubleCheck.provider(
            ApiClientFactory.create(
                builder.appModule,
                eftApiProvider,
                busProvider,
                preferencesProvider,
                mapProvider));
    // MeasureDao and CycleDao both read the WorkoutDatabase. They must exist before
    // backupExporterProvider and restoreProgramManagerProvider, which take them.
    this.measureDaoProvider =
        DoubleCheck.provider(
            MediaStoreFactory.create(builder.networkModule, workoutDatabaseProvider));
    this.cycleDaoProvider =
        DoubleCheck.provider(
            CacheFactory.create(builder.networkModule, workoutDatabaseProvider));
    this.nutritionEntryDaoProvider =
        DoubleCheck.provider(
            NutritionEntryDaoFactory.create(
                builder.networkModule, databaseManagerProvider));
    // The memoized BackupExporter gathers ten DAO providers from program, workout and nutrition
    // storage, plus Resources. Every DAO it takes is assigned above.
    this.backupExporterProvider =
        DoubleCheck.provider(
            MainRepositoryFactory.create(
                builder.networkModule,
                programDaoProvider,
                programDayWorkoutGroupDaoProvider,
                workoutGroupDaoProvider,
                workoutGroupWorkoutDaoProvider,
                workoutDefDaoProvider,
                dayNotesDaoProvider,
                workoutDaoProvider,
                measureDaoProvider,
                cycleDaoProvider,
                nutritionEntryDaoProvider,
                resourcesProvider));
    // HelpFragmentFactory receives a fresh ProgressService_Factory created inline, so no field
    // holds that progress provider.
    this.restoreFromSdProvider =
        HelpFragmentFactory.create(ProgressService_Factory.create(), contextProvider);
    // AssetManager comes from contextModule; restoreProgramManagerProvider is its only consumer.
    this.assetManagerProvider =
        DoubleCheck.provider(AssetManagerFactory.create(builder.contextModule));
    // Takes twelve providers: the program, workout-group and workout-def DAOs, the
    // ProgramDatabase, the AssetManager, the workout, measure, cycle and day-notes DAOs, the
    // NutritionEntryDao, the DatabaseManager and the NutritionProgramDao. All of them are assigned
    // above.
    this.restoreProgramManagerProvider =
        ServiceInjectionFactory.create(
            programDaoProvider,
            workoutGroupDaoProvider,
            workoutDefDaoProvider,
            programDatabaseProvider,
            assetManagerProvider,
            workoutDaoProvider,
            measureDaoProvider,
            cycleDaoProvider,
            dayNotesDaoProvider,
            nutritionEntryDaoProvider,
            databaseManagerProvider,
            nutritionProgramDaoProvider);
    // BackupFragment receives the backup request, backup exporter, SD restore and program restore
    // providers, so it depends on everything built in the preceding block.
    this.backupFragmentInjector =
        BackupFragmentMembersInjector.create(
            contextProvider,
            backupRequestsProvider,
            backupExporterProvider,
            restoreFromSdProvider,
            restoreProgramManagerProvider);
    this.exerciseDetailsFragmentInjector =
        ExerciseDetailsFragmentMembersInjector.create(
            contextProvider, workoutDefDaoProvider, preferencesProvider);
    // PagerFragmentMembersInjector fills ProgramDetailsFragment. It mixes the remote
    // ProgramShareRequests with the local restore, assembler and DAO providers.
    this.programDetailsFragmentInjector =
        PagerFragmentMembersInjector.create(
            contextProvider,
            preferencesProvider,
            programShareRequestsProvider,
            restoreProgramManagerProvider,
            superProgramAssemblerProvider,
            programDaoProvider);
    // ProgramDayListFragment2 is filled from local program DAOs, while the injector on the next
    // statement fills ProgramDayListFragment from ProgramShareRequests.
    this.programDayListFragmentInjector =
        ProgramDayListFragmentInjector.create(
            contextProvider, programDayWorkoutGroupDaoProvider, programDaoProvider);
    this.sharedProgramDayListFragmentInjector =
        ProgramDayListFragmentMembersInjector.create(
            contextProvider, programShareRequestsProvider);
    this.programExercisesFragmentInjector =
        ProgramExercisesFragmentInjector.create(contextProvider, workoutDefDaoProvider);
    this.sharedProgramExercisesFragmentInjector =
        ProgramExercisesFragmentMembersInjector.create(
            contextProvider, programShareRequestsProvider);
    this.sharedProgramExerciseGroupsFragmentInjector =
        ProgramExerciseGroupsFragmentMembersInjector.create(
            contextProvider, programShareRequestsProvider);
    // Memoized ProgramActivityGateway. The stopwatch, resistance, timer and exercise base fragment
    // injectors take it.
    this.programActivityGatewayProvider =
        DoubleCheck.provider(
            ApiOrderFactory.create(
                builder.appModule,
                eftApiProvider,
                preferencesProvider,
                apiClientProvider,
                mapProvider));
    this.programPopularityFragmentInjector =
        ProgramPopularityFragmentMembersInjector.create(
            contextProvider, programActivityGatewayProvider);
    // Memoized ProgramRankingGateway that needs only the API and preferences. The user ranking
    // fragment and the program day chart fragment use it.
    this.programRankingGatewayProvider =
        DoubleCheck.provider(
            ApiLoginFactory.create(
                builder.appModule, eftApiProvider, preferencesProvider));
    this.exerciseProgramUserRankingFragmentInjector =
        ExerciseProgramUserRankingFragmentMembersInjector.create(
            contextProvider, programDaoProvider, programRankingGatewayProvider);
    this.workoutGroupDetailsFragmentInjector =
        WorkoutGroupDetailsFragmentMembersInjector.create(
            contextProvider, preferencesProvider, workoutGroupDaoProvider);
    this.measureListFragmentInjector =
        MeasureListFragmentMembersInjector.create(
            contextProvider, preferencesProvider, measureDaoProvider);
    // Memoized PhotoHandler built only from the EventReporter. AddDayNotesFragment,
    // PhotoBaseFragment and ProfileFragment share it.
    this.photoHandlerProvider =
        DoubleCheck.provider(PhotoHandlerFactory.create(contextProvider));
    // AddDayNotesFragment takes eight providers, including the unmemoized ProgramService and the
    // memoized PhotoHandler assigned just above.
    this.addDayNotesFragmentInjector =
        AddDayNotesFragment_MembersInjector.create(
            contextProvider,
            dayNotesDaoProvider,
            preferencesProvider,
            programDayWorkoutGroupDaoProvider,
            workoutDaoProvider,
            programDaoProvider,
            programServiceProvider,
            photoHandlerProvider);
    // Memoized FoodTypePortionDao. initializeSecondary relies on it for
    // superNutritionProgramMapperProvider and three nutrition injectors.
    this.foodTypePortionDaoProvider =
        DoubleCheck.provider(
            NutritionRepositoryFactory.create(
                builder.networkModule, databaseManagerProvider, contextProvider));
    // NutritionProgressFragment reads nutrition entries, nutrition programs, food portions and
    // ProgramService, together with preferences.
    this.nutritionProgressFragmentInjector =
        NutritionProgressFragmentMembersInjector.create(
            contextProvider,
            preferencesProvider,
            nutritionEntryDaoProvider,
            nutritionProgramDaoProvider,
            foodTypePortionDaoProvider,
            programServiceProvider);
    // Memoized FeedRequests, shared by the results feed list, the results pager and
    // DayNotesAdapter.
    this.feedRequestsProvider =
        DoubleCheck.provider(
            ApiGatewayFactory.create(
                builder.appModule,
                eftApiProvider,
                busProvider,
                preferencesProvider,
                mapProvider));
    this.resultsFeedListFragmentInjector =
        ResultsFeedListFragmentMembersInjector.create(contextProvider, feedRequestsProvider);
    // Memoized ProgramSpinnerController that needs preferences, ProgramDao, ProgramService and
    // Resources. It is assigned before the first of its many chart and tab fragment users below.
    this.programSpinnerControllerProvider =
        DoubleCheck.provider(
            ProgramSpinnerControllerFactory.create(
                preferencesProvider, programDaoProvider, programServiceProvider, resourcesProvider));
    // Memoized UserFeedEntryActionDao. It takes the Application as well as the EventReporter, and
    // CommentsDialog and DayNotesAdapter use it too.
    this.userFeedEntryActionDaoProvider =
        DoubleCheck.provider(
            UserFeedEntryActionDaoFactory.create(
                builder.networkModule, applicationProvider, contextProvider));
    // The results pager takes the spinner controller, feed requests and feed-action DAO, which is
    // why those three are assigned immediately before it.
    this.resultsPagerFragmentInjector =
        ResultsPagerFragmentInjector.create(
            contextProvider,
            preferencesProvider,
            programSpinnerControllerProvider,
            programServiceProvider,
            dayNotesDaoProvider,
            feedRequestsProvider,
            userFeedEntryActionDaoProvider);
    this.exercisePerformanceChartFragmentInjector =
        ExercisePerformanceChartFragmentMembersInjector.create(
            contextProvider,
            programSpinnerControllerProvider,
            workoutDefDaoProvider,
            programServiceProvider);
    this.exerciseGroupChartTypeListFragmentInjector =
        ExerciseGroupChartTypeListFragmentMembersInjector.create(
            contextProvider, programSpinnerControllerProvider, workoutGroupDaoProvider, programServiceProvider);
    this.programPerformanceChartFragmentInjector =
        ProgramCumulativePerformanceChartFragmentV2MembersInjector.create(
            contextProvider, programSpinnerControllerProvider);
    this.chartTypesFragmentInjector =
        ChartTypesFragmentMembersInjector.create(contextProvider, programSpinnerControllerProvider);
    // The heat-map fragment and the heat-map view on the next statement are filled by separate
    // injectors from the same two providers, so both read one NutritionEntryDao.
    this.nutritionEntryHeatMapFragmentInjector =
        NutritionHeatMapChartFragment_MembersInjector.create(contextProvider, nutritionEntryDaoProvider);
    this.nutritionEntryHeatMapViewInjector =
        NutritionEntryHeatMapView_MembersInjector.create(contextProvider, nutritionEntryDaoProvider);
    this.workoutHeatMapFragmentInjector = WorkoutHeatMapFragment_MembersInjector.create(
        contextProvider, workoutDaoProvider);
    this.nutritionProgramHeatMapFragmentInjector =
        CaloriesByFoodTypeChartFragment_MembersInjector.create(
            contextProvider, nutritionEntryDaoProvider, nutritionProgramDaoProvider);
    this.caloriesChartFragmentInjector =
        CaloriesChartFragment_MembersInjector.create(contextProvider, nutritionEntryDaoProvider);
    this.programTabsFragmentInjector =
        ProgramTabsFragmentMembersInjector.create(contextProvider, programSpinnerControllerProvider);
    this.workoutGroupTabsFragmentInjector =
        WorkoutGroupTabsFragmentMembersInjector.create(
            contextProvider, programSpinnerControllerProvider);
    // The importer takes five program DAOs and Resources. It is not memoized here.
    this.programImporterProvider =
        ProgramCsvImporterFactory.create(
            workoutDefDaoProvider,
            workoutGroupDaoProvider,
            workoutGroupWorkoutDaoProvider,
            programDayWorkoutGroupDaoProvider,
            programDaoProvider,
            resourcesProvider);
    this.programListFragmentInjector =
        ProgramSharingMembersInjector.create(
            contextProvider,
            programDaoProvider,
            preferencesProvider,
            programDayWorkoutGroupDaoProvider,
            programImporterProvider,
            programServiceProvider);
    // ExerciseModifiers is built on the WorkoutDatabase. It is memoized and shared by the exercise
    // fragments and NotesDialogFragment.
    this.exerciseModifiersProvider =
        DoubleCheck.provider(
            StorageFactory.create(
                builder.networkModule, workoutDatabaseProvider));
    // Takes seven providers: the six that the resistance and exercise base injectors take, plus
    // themeManagerProvider. TimerExerciseFragment gets the identical set.
    this.stopWatchExerciseFragmentInjector =
        StopWatchExerciseFragmentInjector.create(
            contextProvider,
            preferencesProvider,
            cycleDaoProvider,
            exerciseModifiersProvider,
            workoutDaoProvider,
            programActivityGatewayProvider,
            themeManagerProvider);
    // Both weight DAOs read the WeightDatabase, and both are assigned before the band and weight
    // set injectors.
    this.weightSetDaoProvider =
        DoubleCheck.provider(
            WeightSetDaoFactory.create(builder.networkModule, weightDatabaseProvider));
    this.weightDaoProvider =
        DoubleCheck.provider(
            WeightDaoFactory.create(builder.networkModule, weightDatabaseProvider));
    this.bandSetFragmentInjector =
        BandSetFragmentInjector.create(
            contextProvider, preferencesProvider, weightSetDaoProvider, weightDaoProvider);
    this.weightSetListFragmentInjector =
        WeightSetListFragmentInjector.create(contextProvider, weightSetDaoProvider);
    // ListFragmentMembersInjector fills WeightSetEditFragment. It takes the same four providers as
    // BandSetFragment and WeightSetFragment.
    this.weightSetEditFragmentInjector =
        ListFragmentMembersInjector.create(
            contextProvider, preferencesProvider, weightSetDaoProvider, weightDaoProvider);
    this.weightSetFragmentInjector =
        WeightSetFragmentMembersInjector.create(
            contextProvider, preferencesProvider, weightSetDaoProvider, weightDaoProvider);
    // This factory takes preferences before the EventReporter. The order is the factory's own and
    // differs from the neighbouring injectors.
    this.weightSetListDialogFragmentInjector =
        WeightSetListDialogFragment_MembersInjector.create(
            preferencesProvider, contextProvider, weightSetDaoProvider);
    this.resistanceExerciseFragmentInjector =
        ResistanceExerciseFragmentMembersInjector.create(
            contextProvider,
            preferencesProvider,
            cycleDaoProvider,
            exerciseModifiersProvider,
            workoutDaoProvider,
            programActivityGatewayProvider);
    this.exerciseListFragmentInjector =
        ExerciseListFragmentMembersInjector.create(
            contextProvider, preferencesProvider, workoutDefDaoProvider);
    this.baseSetViewFragmentInjector =
        BaseSetViewFragmentInjector.create(
            contextProvider, preferencesProvider, weightSetDaoProvider);
    // Memoized WorkoutProgramService built from the cycle, workout and program day DAOs,
    // preferences and Resources. Only WorkoutProgramAndDaySelectionFragment takes it.
    this.workoutProgramServiceProvider =
        DoubleCheck.provider(
            WorkoutProgramServiceFactory.create(
                cycleDaoProvider,
                workoutDaoProvider,
                programDayWorkoutGroupDaoProvider,
                preferencesProvider,
                resourcesProvider));
    // The day selection fragment takes WorkoutProgramService, preferences, the spinner controller,
    // ShareIntentBuilder and ProgramService.
    this.workoutProgramAndDaySelectionFragmentInjector =
        WorkoutProgramAndDaySelectionFragment_MembersInjector.create(
            contextProvider,
            workoutProgramServiceProvider,
            preferencesProvider,
            programSpinnerControllerProvider,
            shareIntentBuilderProvider,
            programServiceProvider);
    // Last assignment of this method; initializeSecondary starts where this one leaves off.
    this.cycleListFragmentInjector =
        CycleListFragment_MembersInjector.create(
            contextProvider,
            programSpinnerControllerProvider,
            cycleDaoProvider,
            programServiceProvider);
  }

  /**
   * Assigns the rest of the graph. It reads fields set by initialize, among them
   * superProgramAssemblerProvider, programSpinnerControllerProvider, foodTypePortionDaoProvider,
   * feedRequestsProvider and userFeedEntryActionDaoProvider, so the constructor must call it
   * second.
   */
  @SuppressWarnings("unchecked")
  private void initializeSecondary(final Builder builder) {
    // Fully qualified because ProgramExporterFactory is imported from com.weldedor.pm.export. This
    // factory instead provides the droid90lib exporter and also takes workoutDaoProvider.
    this.resultsExporterProvider =
        com.weldedor.droid90lib.export.ProgramExporterFactory.create(
            preferencesProvider,
            superProgramAssemblerProvider,
            programDaoProvider,
            workoutDaoProvider);
    // The export screen gets the droid90lib exporter, not pmProgramExporterProvider.
    this.exportProgramResultsFragmentInjector =
        ExportProgramResultsFragmentMembersInjector.create(
            contextProvider,
            preferencesProvider,
            workoutDaoProvider,
            programSpinnerControllerProvider,
            resultsExporterProvider,
            programServiceProvider);
    this.baseChartFragmentInjector =
        BaseChartFragmentInjector.create(contextProvider, programSpinnerControllerProvider);
    // BaseActivityInjector fills BaseTabsFragment, not an activity. It takes only the
    // EventReporter and the spinner controller.
    this.baseTabsFragmentInjector =
        BaseActivityInjector.create(contextProvider, programSpinnerControllerProvider);
    this.programListTabsFragmentInjector =
        ProgramTabsFragmentInjector.create(contextProvider, programSpinnerControllerProvider);
    // Memoized NutritionRequests. The nutrition details, sharing and sharing search fragments
    // share it.
    this.nutritionRequestsProvider =
        DoubleCheck.provider(
            ApiAccountFactory.create(
                builder.appModule,
                eftApiProvider,
                busProvider,
                preferencesProvider,
                mapProvider));
    // Memoized mapper built on FoodTypePortionDao, which initialize has already assigned.
    this.superNutritionProgramMapperProvider =
        DoubleCheck.provider(
            SuperNutritionProgramMapperFactory.create(
                builder.networkModule, foodTypePortionDaoProvider));
    // The nutrition details fragment uses restoreProgramManagerProvider from initialize, the same
    // provider object that BackupFragment and ProgramDetailsFragment receive.
    this.nutritionProgramDetailsFragmentInjector =
        NutritionProgramDetailsFragmentInjector.create(
            contextProvider,
            nutritionProgramDaoProvider,
            preferencesProvider,
            nutritionRequestsProvider,
            superNutritionProgramMapperProvider,
            restoreProgramManagerProvider);
    this.foodTypeEditFragmentInjector =
        FoodTypeEditFragmentMembersInjector.create(contextProvider, foodTypePortionDaoProvider);
    // This injector takes FoodTypePortionDao before the EventReporter. The order is the factory's
    // own.
    this.nutritionProgramDayListFragmentInjector =
        NutritionProgramDayListFragmentInjector.create(foodTypePortionDaoProvider, contextProvider);
    this.nutritionProgramSharingFragmentInjector =
        NutritionProgramSharingFragment_MembersInjector.create(
            contextProvider, nutritionProgramDaoProvider, nutritionRequestsProvider);
    // Memoized RatingRequests; only NutritionProgramRatingFragment takes it.
    this.ratingRequestsProvider =
        DoubleCheck.provider(
            ApiSessionFactory.create(
                builder.appModule, eftApiProvider, busProvider, preferencesProvider, mapProvider));
    this.nutritionProgramRatingFragmentInjector =
        NutritionProgramRatingFragmentInjector.create(
            contextProvider, preferencesProvider, nutritionProgramDaoProvider, ratingRequestsProvider);
    this.workoutGroupWorkoutReorderFragmentInjector =
        WorkoutGroupWorkoutReorderFragmentMembersInjector.create(
            workoutGroupWorkoutDaoProvider, workoutDefDaoProvider, contextProvider);
    this.workoutGroupRatingFragmentInjector =
        WorkoutGroupRatingFragmentMembersInjector.create(
            contextProvider, preferencesProvider, workoutGroupDaoProvider);
    // Fully qualified because the simple name refers to the com.weldedor.pm.fragment class. This
    // one fills the com.weldedor.pm.activity class.
    this.workoutGroupWorkoutListFragmentInjector =
        com.weldedor.pm.activity.WorkoutGroupListFragmentMembersInjector.create(
            contextProvider, workoutGroupDaoProvider, workoutGroupWorkoutDaoProvider);
    // The workout group reorder fragment receives only its DAO, without the EventReporter.
    this.workoutGroupReorderFragmentInjector =
        WorkoutGroupReorderFragmentMembersInjector.create(workoutGroupDaoProvider);
    this.workoutDetailsFragmentInjector =
        WorkoutDetailsFragmentMembersInjector.create(contextProvider, workoutDefDaoProvider);
    this.programSelectionFragmentInjector =
        ProgramSelectionFragmentMembersInjector.create(
            contextProvider, programDaoProvider, preferencesProvider);
    // Memoized ProgramRatingGateway. Like ProgramShareRequests, it takes the DeviceIdService.
    this.programRatingGatewayProvider =
        DoubleCheck.provider(
            ApiCartFactory.create(
                builder.appModule,
                eftApiProvider,
                busProvider,
                preferencesProvider,
                apiClientProvider,
                mapProvider));
    this.programRatingFragmentInjector =
        ProgramRatingFragmentMembersInjector.create(
            contextProvider, preferencesProvider, programDaoProvider, programRatingGatewayProvider);
    this.programExerciseGroupsFragmentInjector =
        ProgramExerciseGroupsFragmentInjector.create(contextProvider, workoutGroupDaoProvider);
    // VolumeStatsService is built from the workout and program day DAOs and is not memoized. It
    // must come before the program day chart injector below.
    this.volumeStatsServiceProvider =
        SecondaryServiceFactory.create(workoutDaoProvider, programDayWorkoutGroupDaoProvider);
    // Takes seven providers, including the ranking gateway from initialize and the
    // VolumeStatsService assigned just above.
    this.programDayPerformanceChartFragmentInjector =
        ProgramDayPerformanceChartFragmentMembersInjector.create(
            contextProvider,
            workoutDaoProvider,
            preferencesProvider,
            programDaoProvider,
            programDayWorkoutGroupDaoProvider,
            programRankingGatewayProvider,
            volumeStatsServiceProvider);
    this.programDayReorderFragmentInjector =
        ProgramDayReorderFragmentInjector.create(
            programDayWorkoutGroupDaoProvider, contextProvider);
    this.cycleEditFragmentInjector =
        CycleEditFragment_MembersInjector.create(contextProvider, cycleDaoProvider, programServiceProvider);
    // This chart injector and the two that follow take the same three providers in the same order:
    // the EventReporter, WorkoutDao and ProgramService.
    this.exerciseGroupPerformanceChartFragmentInjector =
        ExerciseGroupPerformanceChartFragmentMembersInjector.create(
            contextProvider, workoutDaoProvider, programServiceProvider);
    this.workoutPerformanceChartFragmentInjector =
        ExerciseGroupPerformanceChartFragmentMembersInjector2.create(
            contextProvider, workoutDaoProvider, programServiceProvider);
    this.programCumulativePerformanceChartFragmentInjector =
        ProgramCumulativePerformanceChartFragmentMembersInjector.create(
            contextProvider, workoutDaoProvider, programServiceProvider);
    this.measurementsChartFragmentInjector =
        MeasurementsChartFragmentMembersInjector.create(
            contextProvider, measureDaoProvider);
    // Takes the same six providers, in the same order, as resistanceExerciseFragmentInjector.
    this.exerciseBaseFragmentInjector =
        ExerciseBaseFragment_MembersInjector.create(
            contextProvider,
            preferencesProvider,
            cycleDaoProvider,
            exerciseModifiersProvider,
            workoutDaoProvider,
            programActivityGatewayProvider);
    this.measureEditFragmentInjector =
        MeasureEditFragmentMembersInjector.create(
            contextProvider, measureDaoProvider);
    this.measureDetailFragmentInjector =
        MeasureDetailFragmentMembersInjector.create(
            contextProvider, measureDaoProvider);
    this.exerciseTabsFragmentInjector =
        ExerciseTabsFragmentInjector.create(contextProvider, programSpinnerControllerProvider);
    this.nutritionProgramSharingSearchFragmentInjector =
        NutritionProgramSharingSearchFragmentMembersInjector.create(
            contextProvider, nutritionProgramDaoProvider, nutritionRequestsProvider);
    this.fileChooserInjector =
        com.ipaulpro.afilechooserbackups.c.a(contextProvider);
    this.workoutPreferencesFragmentInjector =
        WorkoutPreferencesFragment_MembersInjector.create(contextProvider);
    // Memoized UserProfileGateway; only SharedUserProfileFragment takes it.
    this.userProfileGatewayProvider =
        DoubleCheck.provider(
            ApiSearchFactory.create(
                builder.appModule, eftApiProvider, busProvider, preferencesProvider, mapProvider));
    // Fully qualified because ProfileFragmentMembersInjector is imported from droid90lib.fragment
    // for ProfileFragment. This one fills SharedUserProfileFragment.
    this.sharedUserProfileFragmentInjector =
        com.weldedor.pm.fragment.ProfileFragmentMembersInjector.create(
            contextProvider, preferencesProvider, userProfileGatewayProvider);
    // The day notes pager reads day notes through the memoized DayNotesDao, alongside the spinner
    // controller and ProgramService.
    this.dayNotesPagerFragmentInjector =
        DayNotesPagerFragmentMembersInjector.create(
            contextProvider,
            preferencesProvider,
            programSpinnerControllerProvider,
            programServiceProvider,
            dayNotesDaoProvider);
    this.workoutGroupListFragmentInjector =
        WorkoutGroupListFragmentMembersInjector.create(
            contextProvider, preferencesProvider, workoutGroupDaoProvider);
    // PhotoBaseFragment and ProfileFragment receive identical providers, so both share the
    // memoized PhotoHandler.
    this.photoBaseFragmentInjector =
        PhotoBaseFragmentMembersInjector.create(
            contextProvider, preferencesProvider, photoHandlerProvider);
    this.profileFragmentInjector =
        ProfileFragmentMembersInjector.create(
            contextProvider, preferencesProvider, photoHandlerProvider);
    // The band set edit and base set edit fragments get the same four providers in the same order.
    this.bandSetEditFragmentInjector =
        BandSetEditFragmentInjector.create(
            contextProvider, preferencesProvider, weightSetDaoProvider, weightDaoProvider);
    this.baseSetEditFragmentInjector =
        BaseSetEditFragmentInjector.create(
            contextProvider, preferencesProvider, weightSetDaoProvider, weightDaoProvider);
    this.programReviewsBaseFragmentInjector =
        ProgramReviewsMembersInjector.create(contextProvider, preferencesProvider);
    this.nutritionProgramListFragmentInjector =
        NutritionProgramListFragmentMembersInjector.create(
            contextProvider, nutritionProgramDaoProvider, preferencesProvider);
    // This factory takes preferences first and the EventReporter third. Its order is its own.
    this.applicationPreferencesFragmentInjector =
        ApplicationPreferencesFragment_MembersInjector.create(
            preferencesProvider,
            dayNotesDaoProvider,
            contextProvider,
            themeManagerProvider);
    // Memoized HelpItemsService built from Resources and the Application; only HelpFragment takes
    // it.
    this.helpItemsServiceProvider =
        DoubleCheck.provider(
            HelpItemsServiceFactory.create(resourcesProvider, applicationProvider));
    this.helpFragmentInjector =
        HelpFragment_MembersInjector.create(contextProvider, helpItemsServiceProvider);
    // The timer fragment takes the same seven providers, in the same order, as the stopwatch
    // fragment.
    this.timerExerciseFragmentInjector =
        TimerExerciseFragmentInjector.create(
            contextProvider,
            preferencesProvider,
            cycleDaoProvider,
            exerciseModifiersProvider,
            workoutDaoProvider,
            programActivityGatewayProvider,
            themeManagerProvider);
    // CommentsDialog is filled only from the UserFeedEntryActionDao, without the EventReporter.
    this.commentsDialogInjector =
        CommentsDialog_MembersInjector.create(userFeedEntryActionDaoProvider);
    this.notesDialogFragmentInjector =
        NotesDialogFragment_MembersInjector.create(
            workoutDaoProvider, exerciseModifiersProvider, contextProvider);
    this.ratingDialogInjector =
        RatingDialog_MembersInjector.create(contextProvider);
    // Assigned here, just before DayNotesAdapter, its only consumer.
    this.picassoProvider =
        DoubleCheck.provider(PicassoFactory.create(builder.networkModule));
    // DayNotesAdapter takes preferences, the feed-action DAO, Picasso and FeedRequests, and no
    // EventReporter.
    this.dayNotesAdapterInjector =
        DayNotesAdapterInjector.create(
            preferencesProvider, userFeedEntryActionDaoProvider, picassoProvider, feedRequestsProvider);
    // This factory puts weightSetDaoProvider first. WorkoutWeightsBandsAdapterFactory shares the
    // same memoized weight DAOs as the weight set fragments.
    this.workoutWeightsBandsAdapterFactoryInjector =
        WorkoutWeightsBandsAdapterFactoryMembersInjector.create(
            weightSetDaoProvider, contextProvider, preferencesProvider, weightDaoProvider);
    // SwapWorkoutDialog needs only WorkoutGroupDao.
    this.swapWorkoutDialogInjector =
        SwapWorkoutDialog_MembersInjector.create(workoutGroupDaoProvider);
    // Takes the same six memoized providers, in the same order, as
    // splashScreenBaseActivityInjector, so both splash screens receive identical instances.
    this.splashScreenActivityInjector =
        SplashScreenActivity_MembersInjector.create(
            contextProvider,
            themeManagerProvider,
            preferencesProvider,
            weightDatabaseProvider,
            programDatabaseProvider,
            databaseManagerProvider);
    this.customViewInjector =
        CustomView_MembersInjector.create(contextProvider);
    this.googleApiClientProvider =
        DoubleCheck.provider(
            GoogleClientFactory.create(builder.networkModule, contextProvider));
    this.fitXTFirebaseInstanceIdServiceInjector =
        FitXTFirebaseInstanceIdService_MembersInjector.create(googleApiClientProvider);
    this.gcmNotifierProvider =
        DoubleCheck.provider(
            ProvideServiceFactory.create(builder.networkModule, contextProvider));
    // Last assignment. After it, each field used by an inject method is set.
    this.fitXtFirebaseMessagingServiceInjector =
        FitXtFirebaseMessagingService_MembersInjector.create(gcmNotifierProvider);
  }

  @Override
  public void inject(com.ipaulpro.afilechooserbackups.b fileChooser) {
    fileChooserInjector.injectMembers(fileChooser);
  }

  /**
   * Routes through nutritionProgramHeatMapFragmentInjector, which was built with
   * CaloriesByFoodTypeChartFragment_MembersInjector.
   */
  @Override
  public void inject(CaloriesByFoodTypeChartFragment fragment) {
    nutritionProgramHeatMapFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CaloriesChartFragment fragment) {
    caloriesChartFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NutritionHeatMapChartFragment fragment) {
    nutritionEntryHeatMapFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NutritionEntryHeatMapView view) {
    nutritionEntryHeatMapViewInjector.injectMembers(view);
  }

  @Override
  public void inject(WorkoutHeatMapFragment fragment) {
    workoutHeatMapFragmentInjector.injectMembers(fragment);
  }

  /**
   * Splash-screen injection. It shares its instances with inject(SplashScreenBaseActivity).
   */
  @Override
  public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
    splashScreenActivityInjector.injectMembers(splashScreenActivity);
  }

  @Override
  public void injectCustomView(CustomView customView) {
    customViewInjector.injectMembers(customView);
  }

  /**
   * Uses the no-op injector from MembersInjectors, so this call leaves eftBaseApp unchanged. No
   * field of this component serves EFTBaseApp.
   */
  @Override
  public void inject(final EFTBaseApp eftBaseApp) {
    MembersInjectors.noOp().injectMembers(eftBaseApp);
  }

  @Override
  public void inject(SplashScreenBaseActivity splashScreenBaseActivity) {
    splashScreenBaseActivityInjector.injectMembers(splashScreenBaseActivity);
  }

  @Override
  public void inject(WorkoutActivity workoutActivity) {
    workoutActivityInjector.injectMembers(workoutActivity);
  }

  @Override
  public void inject(DayNotesAdapter dayNotesAdapter) {
    dayNotesAdapterInjector.injectMembers(dayNotesAdapter);
  }

  @Override
  public void inject(BaseMainActivity activity) {
    baseMainActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ImageViewerActivity activity) {
    imageViewerActivityInjector.injectMembers(activity);
  }

  /**
   * Backup screen injection. Its injector holds the backup request, exporter, SD restore and
   * restore manager providers.
   */
  @Override
  public void inject(BackupFragment backupFragment) {
    backupFragmentInjector.injectMembers(backupFragment);
  }

  @Override
  public void inject(NotesDialogFragment notesDialogFragment) {
    notesDialogFragmentInjector.injectMembers(notesDialogFragment);
  }

  /**
   * ExerciseBaseFragment receives the same six providers as ResistanceExerciseFragment, without
   * the theme manager that the stopwatch and timer fragments get.
   */
  @Override
  public void inject(ExerciseBaseFragment exerciseBaseFragment) {
    exerciseBaseFragmentInjector.injectMembers(exerciseBaseFragment);
  }

  @Override
  public void inject(ProgramDayPerformanceChartFragment programDayPerformanceChartFragment) {
    programDayPerformanceChartFragmentInjector.injectMembers(programDayPerformanceChartFragment);
  }

  @Override
  public void inject(ResistanceExerciseFragment resistanceExerciseFragment) {
    resistanceExerciseFragmentInjector.injectMembers(resistanceExerciseFragment);
  }

  @Override
  public void inject(StopWatchExerciseFragment stopWatchExerciseFragment) {
    stopWatchExerciseFragmentInjector.injectMembers(stopWatchExerciseFragment);
  }

  @Override
  public void inject(TimerExerciseFragment timerExerciseFragment) {
    timerExerciseFragmentInjector.injectMembers(timerExerciseFragment);
  }

  @Override
  public void inject(AddDayNotesFragment addDayNotesFragment) {
    addDayNotesFragmentInjector.injectMembers(addDayNotesFragment);
  }

  @Override
  public void inject(ExercisePerformanceChartFragment exercisePerformanceChartFragment) {
    exercisePerformanceChartFragmentInjector.injectMembers(exercisePerformanceChartFragment);
  }

  /**
   * ExerciseGroupPerformanceChartFragment2 routes through workoutPerformanceChartFragmentInjector,
   * built by ExerciseGroupPerformanceChartFragmentMembersInjector2.
   */
  @Override
  public void inject(ExerciseGroupPerformanceChartFragment2 workoutPerformanceChartFragment) {
    workoutPerformanceChartFragmentInjector.injectMembers(workoutPerformanceChartFragment);
  }

  @Override
  public void inject(ExerciseProgramUserRankingFragment exerciseProgramUserRankingFragment) {
    exerciseProgramUserRankingFragmentInjector.injectMembers(exerciseProgramUserRankingFragment);
  }

  @Override
  public void inject(ExportProgramResultsFragment exportProgramResultsFragment) {
    exportProgramResultsFragmentInjector.injectMembers(exportProgramResultsFragment);
  }

  @Override
  public void inject(DayNotesPagerFragment dayNotesPagerFragment) {
    dayNotesPagerFragmentInjector.injectMembers(dayNotesPagerFragment);
  }

  @Override
  public void inject(MeasureEditFragment measureEditFragment) {
    measureEditFragmentInjector.injectMembers(measureEditFragment);
  }

  @Override
  public void inject(MeasureDetailFragment measureDetailFragment) {
    measureDetailFragmentInjector.injectMembers(measureDetailFragment);
  }

  @Override
  public void inject(MeasureListFragment measureListFragment) {
    measureListFragmentInjector.injectMembers(measureListFragment);
  }

  @Override
  public void inject(MeasurementsChartFragment measurementsChartFragment) {
    measurementsChartFragmentInjector.injectMembers(measurementsChartFragment);
  }

  @Override
  public void inject(ChartTypesFragment chartTypesFragment) {
    chartTypesFragmentInjector.injectMembers(chartTypesFragment);
  }

  @Override
  public void inject(PhotoBaseFragment photoBaseFragment) {
    photoBaseFragmentInjector.injectMembers(photoBaseFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    profileFragmentInjector.injectMembers(profileFragment);
  }

  @Override
  public void inject(ProgramCumulativePerformanceChartFragment
      programCumulativePerformanceChartFragment) {
    programCumulativePerformanceChartFragmentInjector.injectMembers(programCumulativePerformanceChartFragment);
  }

  /**
   * The V2 chart fragment goes to programPerformanceChartFragmentInjector, which takes only the
   * EventReporter and the spinner controller. The non-V2 fragment instead gets WorkoutDao and
   * ProgramService.
   */
  @Override
  public void inject(ProgramCumulativePerformanceChartFragmentV2 programPerformanceChartFragment) {
    programPerformanceChartFragmentInjector.injectMembers(programPerformanceChartFragment);
  }

  @Override
  public void inject(ResultsFeedListFragment resultsFeedListFragment) {
    resultsFeedListFragmentInjector.injectMembers(resultsFeedListFragment);
  }

  @Override
  public void inject(ProgramSelectionFragment programSelectionFragment) {
    programSelectionFragmentInjector.injectMembers(programSelectionFragment);
  }

  @Override
  public void inject(ProgramPopularityFragment programPopularityFragment) {
    programPopularityFragmentInjector.injectMembers(programPopularityFragment);
  }

  @Override
  public void inject(ResultsPagerFragment resultsPagerFragment) {
    resultsPagerFragmentInjector.injectMembers(resultsPagerFragment);
  }

  @Override
  public void inject(BaseChartFragment baseChartFragment) {
    baseChartFragmentInjector.injectMembers(baseChartFragment);
  }

  @Override
  public void inject(WorkoutPreferencesFragment workoutPreferencesFragment) {
    workoutPreferencesFragmentInjector.injectMembers(workoutPreferencesFragment);
  }

  @Override
  public void inject(WorkoutProgramAndDaySelectionFragment workoutProgramAndDaySelectionFragment) {
    workoutProgramAndDaySelectionFragmentInjector.injectMembers(workoutProgramAndDaySelectionFragment);
  }

  @Override
  public void inject(ApplicationPreferencesFragment applicationPreferencesFragment) {
    applicationPreferencesFragmentInjector.injectMembers(applicationPreferencesFragment);
  }

  @Override
  public void inject(CycleEditFragment cycleEditFragment) {
    cycleEditFragmentInjector.injectMembers(cycleEditFragment);
  }

  @Override
  public void inject(CycleListFragment cycleListFragment) {
    cycleListFragmentInjector.injectMembers(cycleListFragment);
  }

  @Override
  public void inject(ExerciseGroupPerformanceChartFragment
      exerciseGroupPerformanceChartFragment) {
    exerciseGroupPerformanceChartFragmentInjector.injectMembers(exerciseGroupPerformanceChartFragment);
  }

  @Override
  public void inject(ExerciseGroupChartTypeListFragment exerciseGroupChartTypeListFragment) {
    exerciseGroupChartTypeListFragmentInjector.injectMembers(exerciseGroupChartTypeListFragment);
  }

  /**
   * Fills the Firebase instance-id service with the memoized PushTokenUploader.
   */
  @Override
  public void injectFirebaseInstanceIdService(
      FitXTFirebaseInstanceIdService fitXTFirebaseInstanceIdService) {
    fitXTFirebaseInstanceIdServiceInjector.injectMembers(fitXTFirebaseInstanceIdService);
  }

  /**
   * Fills the Firebase messaging service with the memoized GcmNotifier.
   */
  @Override
  public void injectFirebaseMessagingService(
      FitXtFirebaseMessagingService fitXtFirebaseMessagingService) {
    fitXtFirebaseMessagingServiceInjector.injectMembers(fitXtFirebaseMessagingService);
  }

  /**
   * PostDayNotesService gets the API, ProgramDao, DayNotesDao, preferences and the EventReporter.
   */
  @Override
  public void inject(PostDayNotesService postDayNotesService) {
    postDayNotesServiceInjector.injectMembers(postDayNotesService);
  }

  @Override
  public void inject(RetrieveProfileService retrieveProfileService) {
    retrieveProfileServiceInjector.injectMembers(retrieveProfileService);
  }

  @Override
  public void inject(UpdateProfileService updateProfileService) {
    updateProfileServiceInjector.injectMembers(updateProfileService);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(HelpFragment helpFragment) {
    helpFragmentInjector.injectMembers(helpFragment);
  }

  @Override
  public void inject(NutritionProgramDayListReorderActivity nutritionProgramDayListReorderActivity) {
    nutritionProgramDayListReorderActivityInjector.injectMembers(nutritionProgramDayListReorderActivity);
  }

  @Override
  public void inject(NutritionProgramDetailsTabsActivity nutritionProgramDetailsTabsActivity) {
    nutritionProgramDetailsTabsActivityInjector.injectMembers(nutritionProgramDetailsTabsActivity);
  }

  @Override
  public void inject(NutritionProgramDayListFragment nutritionProgramDayListFragment) {
    nutritionProgramDayListFragmentInjector.injectMembers(nutritionProgramDayListFragment);
  }

  @Override
  public void inject(NutritionProgramDetailsFragment nutritionProgramDetailsFragment) {
    nutritionProgramDetailsFragmentInjector.injectMembers(nutritionProgramDetailsFragment);
  }

  @Override
  public void inject(NutritionProgramRatingFragment nutritionProgramRatingFragment) {
    nutritionProgramRatingFragmentInjector.injectMembers(nutritionProgramRatingFragment);
  }

  @Override
  public void inject(NutritionProgramSharingFragment nutritionProgramSharingFragment) {
    nutritionProgramSharingFragmentInjector.injectMembers(nutritionProgramSharingFragment);
  }

  @Override
  public void inject(FoodTypeEditFragment foodTypeEditFragment) {
    foodTypeEditFragmentInjector.injectMembers(foodTypeEditFragment);
  }

  @Override
  public void inject(NutritionProgressFragment nutritionProgressFragment) {
    nutritionProgressFragmentInjector.injectMembers(nutritionProgressFragment);
  }

  @Override
  public void inject(ExerciseDetailsActivity exerciseDetailsActivity) {
    exerciseDetailsActivityInjector.injectMembers(exerciseDetailsActivity);
  }

  @Override
  public void inject(ProgramDayListReorderActivity programDayListReorderActivity) {
    programDayListReorderActivityInjector.injectMembers(programDayListReorderActivity);
  }

  @Override
  public void inject(ProgramDetailsTabsActivity programDetailsTabsActivity) {
    programDetailsTabsActivityInjector.injectMembers(programDetailsTabsActivity);
  }

  @Override
  public void inject(WorkoutGroupDetailsTabsActivity workoutGroupDetailsTabsActivity) {
    workoutGroupDetailsTabsActivityInjector.injectMembers(workoutGroupDetailsTabsActivity);
  }

  @Override
  public void inject(
      WorkoutGroupWorkoutListReorderActivity workoutGroupWorkoutListReorderActivity) {
    workoutGroupWorkoutListReorderActivityInjector.injectMembers(workoutGroupWorkoutListReorderActivity);
  }

  /**
   * BaseTabsFragment uses baseTabsFragmentInjector, which BaseActivityInjector built.
   */
  @Override
  public void inject(BaseTabsFragment frag) {
    baseTabsFragmentInjector.injectMembers(frag);
  }

  @Override
  public void inject(ProgramRatingFragment programRatingFragment) {
    programRatingFragmentInjector.injectMembers(programRatingFragment);
  }

  @Override
  public void inject(ProgramTabsFragment programTabsFragment) {
    programTabsFragmentInjector.injectMembers(programTabsFragment);
  }

  @Override
  public void inject(WorkoutGroupReorderFragment workoutGroupReorderFragment) {
    workoutGroupReorderFragmentInjector.injectMembers(workoutGroupReorderFragment);
  }

  /**
   * The parameter is fully qualified to select the com.weldedor.pm.activity class. The overload
   * taking the imported WorkoutGroupListFragment appears further down.
   */
  @Override
  public void inject(com.weldedor.pm.activity.WorkoutGroupListFragment workoutGroupWorkoutListFragment) {
    workoutGroupWorkoutListFragmentInjector.injectMembers(workoutGroupWorkoutListFragment);
  }

  @Override
  public void inject(WorkoutGroupTabsFragment workoutGroupTabsFragment) {
    workoutGroupTabsFragmentInjector.injectMembers(workoutGroupTabsFragment);
  }

  @Override
  public void inject(
      WorkoutGroupWorkoutReorderFragment workoutGroupWorkoutReorderFragment) {
    workoutGroupWorkoutReorderFragmentInjector.injectMembers(workoutGroupWorkoutReorderFragment);
  }

  @Override
  public void inject(ExerciseTabsFragment exerciseTabsFragment) {
    exerciseTabsFragmentInjector.injectMembers(exerciseTabsFragment);
  }

  /**
   * ProgramTabsFragment2 goes to programListTabsFragmentInjector, distinct from the
   * programTabsFragmentInjector used for ProgramTabsFragment.
   */
  @Override
  public void inject(ProgramTabsFragment2 programListTabsFragment) {
    programListTabsFragmentInjector.injectMembers(programListTabsFragment);
  }

  @Override
  public void inject(ProgramDayReorderFragment reorderFragment) {
    programDayReorderFragmentInjector.injectMembers(reorderFragment);
  }

  /**
   * ProgramDetailsFragment is served by programDetailsFragmentInjector, built with
   * PagerFragmentMembersInjector.
   */
  @Override
  public void inject(ProgramDetailsFragment programDetailsFragment) {
    programDetailsFragmentInjector.injectMembers(programDetailsFragment);
  }

  @Override
  public void inject(CommentsDialog commentsDialog) {
    commentsDialogInjector.injectMembers(commentsDialog);
  }

  @Override
  public void inject(RatingDialog ratingDialog) {
    ratingDialogInjector.injectMembers(ratingDialog);
  }

  @Override
  public void inject(SwapWorkoutDialog swapWorkoutDialog) {
    swapWorkoutDialogInjector.injectMembers(swapWorkoutDialog);
  }

  @Override
  public void inject(WorkoutDetailsFragment workoutDetailsFragment) {
    workoutDetailsFragmentInjector.injectMembers(workoutDetailsFragment);
  }

  @Override
  public void inject(SharedProgramsFragment sharedProgramsFragment) {
    sharedProgramsFragmentInjector.injectMembers(sharedProgramsFragment);
  }

  @Override
  public void inject(ProgramReviewsBaseFragment baseFragment) {
    programReviewsBaseFragmentInjector.injectMembers(baseFragment);
  }

  /**
   * The shared-program fragments (day list, exercise groups, exercises) are filled from
   * ProgramShareRequests, while their counterparts with a 2 suffix further down read local DAOs.
   */
  @Override
  public void inject(ProgramDayListFragment sharedProgramDayListFragment) {
    sharedProgramDayListFragmentInjector.injectMembers(sharedProgramDayListFragment);
  }

  @Override
  public void inject(ProgramExerciseGroupsFragment sharedProgramExerciseGroupsFragment) {
    sharedProgramExerciseGroupsFragmentInjector.injectMembers(sharedProgramExerciseGroupsFragment);
  }

  @Override
  public void inject(ProgramExercisesFragment sharedProgramExercisesFragment) {
    sharedProgramExercisesFragmentInjector.injectMembers(sharedProgramExercisesFragment);
  }

  @Override
  public void inject(SharedUserProfileFragment sharedUserProfileFragment) {
    sharedUserProfileFragmentInjector.injectMembers(sharedUserProfileFragment);
  }

  @Override
  public void inject(ExerciseDetailsFragment exerciseDetailsFragment) {
    exerciseDetailsFragmentInjector.injectMembers(exerciseDetailsFragment);
  }

  @Override
  public void inject(WorkoutGroupDetailsFragment workoutGroupDetailsFragment) {
    workoutGroupDetailsFragmentInjector.injectMembers(workoutGroupDetailsFragment);
  }

  /**
   * Overload for the imported com.weldedor.pm.fragment.WorkoutGroupListFragment. Java picks
   * between the two WorkoutGroupListFragment overloads by the argument's static type.
   */
  @Override
  public void inject(WorkoutGroupListFragment workoutGroupListFragment) {
    workoutGroupListFragmentInjector.injectMembers(workoutGroupListFragment);
  }

  @Override
  public void inject(WorkoutGroupRatingFragment workoutGroupRatingFragment) {
    workoutGroupRatingFragmentInjector.injectMembers(workoutGroupRatingFragment);
  }

  @Override
  public void inject(ExerciseListFragment exerciseListFragment) {
    exerciseListFragmentInjector.injectMembers(exerciseListFragment);
  }

  @Override
  public void inject(NutritionProgramListFragment nutritionProgramListFragment) {
    nutritionProgramListFragmentInjector.injectMembers(nutritionProgramListFragment);
  }

  @Override
  public void inject(NutritionProgramSharingSearchFragment fragment) {
    nutritionProgramSharingSearchFragmentInjector.injectMembers(fragment);
  }

  /**
   * Counterpart of the shared day list fragment. It reads ProgramDayWorkoutGroupDao and
   * ProgramDao.
   */
  @Override
  public void inject(ProgramDayListFragment2 programDayListFragment) {
    programDayListFragmentInjector.injectMembers(programDayListFragment);
  }

  @Override
  public void inject(ProgramExerciseGroupsFragment2 programExerciseGroupsFragment) {
    programExerciseGroupsFragmentInjector.injectMembers(programExerciseGroupsFragment);
  }

  @Override
  public void inject(ProgramExercisesFragment2 programExercisesFragment) {
    programExercisesFragmentInjector.injectMembers(programExercisesFragment);
  }

  @Override
  public void inject(ProgramListFragment programListFragment) {
    programListFragmentInjector.injectMembers(programListFragment);
  }

  @Override
  public void inject(WeightSetListDialogFragment weightSetListDialogFragment) {
    weightSetListDialogFragmentInjector.injectMembers(weightSetListDialogFragment);
  }

  @Override
  public void inject(WorkoutWeightsBandsAdapterFactory workoutWeightsBandsAdapterFactory) {
    workoutWeightsBandsAdapterFactoryInjector.injectMembers(workoutWeightsBandsAdapterFactory);
  }

  @Override
  public void inject(BandSetEditFragment bandSetEditFragment) {
    bandSetEditFragmentInjector.injectMembers(bandSetEditFragment);
  }

  @Override
  public void inject(BandSetFragment bandSetFragment) {
    bandSetFragmentInjector.injectMembers(bandSetFragment);
  }

  @Override
  public void inject(BaseSetEditFragment baseSetEditFragment) {
    baseSetEditFragmentInjector.injectMembers(baseSetEditFragment);
  }

  @Override
  public void inject(BaseSetViewFragment baseSetViewFragment) {
    baseSetViewFragmentInjector.injectMembers(baseSetViewFragment);
  }

  @Override
  public void inject(WeightSetListFragment weightSetListFragment) {
    weightSetListFragmentInjector.injectMembers(weightSetListFragment);
  }

  /**
   * WeightSetEditFragment goes through weightSetEditFragmentInjector, built by
   * ListFragmentMembersInjector.
   */
  @Override
  public void inject(WeightSetEditFragment weightSetEditFragment) {
    weightSetEditFragmentInjector.injectMembers(weightSetEditFragment);
  }

  @Override
  public void inject(WeightSetFragment weightSetFragment) {
    weightSetFragmentInjector.injectMembers(weightSetFragment);
  }

  /**
   * Collects the three modules. contextModule and networkModule are required, while appModule is
   * optional and defaults to a new AppModule. For example,
   * builder().contextModule(c).networkModule(n).build() succeeds, while
   * builder().networkModule(n).build() throws IllegalStateException naming ContextModule.
   */
  public static final class Builder {
    /**
     * May stay unset; build then creates a default AppModule.
     */
    private AppModule appModule;

    private ContextModule contextModule;

    /**
     * Typed AppModule2 but set through networkModule(...). The error in build uses AppModule2's
     * canonical name.
     */
    private AppModule2 networkModule;

    private Builder() {}

    /**
     * Checks run in order: context, then app, then network. With both required modules missing,
     * the exception names only ContextModule, since the first throw ends the call. Each successful
     * call returns a new component with its own memoized instances, even when given the same
     * modules.
     */
    public AppComponent build() {
      if (contextModule == null) {
        throw new IllegalStateException(
            ContextModule.class.getCanonicalName() + " must be set");
      }
      // Filling the default here means the builder keeps that AppModule, so a second build reuses
      // the same module object.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (networkModule == null) {
        throw new IllegalStateException(
            AppModule2.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; the constructor's initialize methods read the three module
      // fields directly.
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull makes a null argument fail at once with a NullPointerException,
     * instead of surfacing later in build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Setting it again replaces the earlier module; only the last value reaches build.
     */
    public Builder networkModule(AppModule2 networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
