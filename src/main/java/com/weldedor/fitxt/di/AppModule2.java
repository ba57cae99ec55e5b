/*
 * Builds the app-wide objects: four storage roots (WorkoutDatabase, ProgramDatabase,
 * DatabaseManager, WeightDatabase), the DAOs built on them, preferences, a theme manager, two push
 * helpers, the event bus and Picasso. Each is made by a @Singleton method that takes its
 * dependencies as parameters, so the graph feeds one method's result into another. For example, a
 * DatabaseManager flows into FoodTypePortionDao and then into SuperNutritionProgramMapper. The
 * Application given to the constructor is the Context for most objects. EventReporter, Resources
 * and the Application parameter used by provideSessionStore are received here and never built by
 * this class.
 */
package com.weldedor.fitxt.di;

import android.app.Application;
import android.content.res.Resources;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.weldedor.droid90lib.api.BusHolder;
import com.weldedor.droid90lib.backup.BackupExporter;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.backup.ExerciseModifiers;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.UserFeedEntryActionDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.service.GcmNotifier;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.nm.data.FoodTypePortionDao;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.data.SuperNutritionProgramMapper;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightDatabase;
import com.weldedor.wm.dao.WeightSetDao;

import javax.inject.Singleton;

import org.holoeverywhere.ThemeManager;

public class AppModule2
{
	/**
	 * Read by every provider that passes application to a constructor; it is assigned only in the
	 * constructor, so the module must be built before any provider runs.
	 */
	Application application;

	public AppModule2(Application application)
	{
		this.application = application;
	}

	@Singleton public GcmNotifier provideSyncService(
		EventReporter dispatcher)
	{
		return new GcmNotifier(application, dispatcher);
	}

    /**
     * GoogleClientFactory calls this method by its exact name, so renaming it means changing that
     * factory as well.
     */
    @Singleton
    public com.weldedor.droid90lib.service.PushTokenUploader provideGoogleClient(EventReporter dispatcher)
    {
        return new com.weldedor.droid90lib.service.PushTokenUploader(application, dispatcher);
    }

    /**
     * Gathers DAOs from three stores: five on ProgramDatabase, four on WorkoutDatabase
     * (DayNotesDao, WorkoutDao, MeasureDao, CycleDao) and NutritionEntryDao on DatabaseManager. No
     * weight DAO is passed. MainRepositoryFactory calls this method by name with its arguments in
     * this exact order, so any change to the parameter list must be mirrored there.
     */
    @Singleton
    public BackupExporter provideMainRepository(
            ProgramDao programDao,
            ProgramDayWorkoutGroupDao programDayWorkoutGroupDao,
            WorkoutGroupDao workoutGroupDao, WorkoutGroupWorkoutDao workoutGroupWorkoutDao,
            WorkoutDefDao workoutDefDao, DayNotesDao dayNotesDao,
            WorkoutDao backupWorkoutDao, MeasureDao measureDao, CycleDao cycleDao,
            NutritionEntryDao nutritionEntryDao,
            Resources resources
    ) {
        return new BackupExporter(
                programDao, programDayWorkoutGroupDao, workoutGroupDao, workoutGroupWorkoutDao, workoutDefDao,
                dayNotesDao, backupWorkoutDao, measureDao, cycleDao, nutritionEntryDao, resources
        );
    }

	@Singleton public CycleDao provideCache(WorkoutDatabase db)
	{
		return new CycleDao(db);
	}


	@Singleton
	public DayNotesDao provideSyncManager(
		WorkoutDatabase db, EventReporter svc)
	{
		return new DayNotesDao(db, svc);
	}

	@Singleton public AppPreferences provideSettingsStore()
	{
		return new AppPreferences(application);
	}

	@Singleton
	public UserFeedEntryActionDao provideSessionStore(Application application, EventReporter syncService)
	{
		return new UserFeedEntryActionDao(application, syncService);
	}

	@Singleton public NutritionEntryDao provideNutritionCache(
		DatabaseManager db)
	{
		return new NutritionEntryDao(db);
	}

    @Singleton
    public NutritionProgramDao provideNutritionSync(
		DatabaseManager db,
		EventReporter syncSvc)
	{
		// Unlike NutritionEntryDao, this DAO also receives the module's Application alongside the
		// database and reporter.
		return new NutritionProgramDao(db, application, syncSvc);
	}

    @Singleton
    public WeightSetDao provideWorkoutStore(
		WeightDatabase appDb)
	{
		return new WeightSetDao(appDb);
	}

    @Singleton
    public ThemeManager provideThemeManager(
		AppPreferences settings)
	{
		// ThemeManager is built on the AppPreferences binding from provideSettingsStore, so both
		// depend on the same Application.
		return new ThemeManager(settings);
	}

	@Singleton public ExerciseModifiers provideStorage(
			WorkoutDatabase db)
	{
		return new ExerciseModifiers(db);
	}

    @Singleton
    public WorkoutDatabase provideDatabase()
    {
        // getDatabase() is called once and its return value is dropped. Whatever that call does
        // therefore happens while this binding is provided, before the DAOs built on
        // WorkoutDatabase receive the instance.
        WorkoutDatabase database = new WorkoutDatabase(application);
        database.getDatabase();
        return database;
    }

    @Singleton
    public FoodTypePortionDao provideNutritionLoader(
		DatabaseManager db,
		EventReporter syncSvc)
	{
		return new FoodTypePortionDao(db, syncSvc);
	}


	@Singleton public ProgramDao provideProgramDao(
		ProgramDatabase programsDatabase,
		EventReporter syncService)
	{
		return new ProgramDao(programsDatabase, syncService);
	}

    @Singleton
    public WorkoutDefDao provideWorkoutDefDao(
		ProgramDatabase programsDatabase)
	{
		return new WorkoutDefDao(programsDatabase);
	}

    @Singleton
    public WorkoutGroupDao provideWorkoutGroupDao(
		ProgramDatabase programsDatabase,
		EventReporter syncService)
	{
		return new WorkoutGroupDao(programsDatabase, syncService);
	}

    @Singleton
    public WorkoutGroupWorkoutDao provideWorkoutGroupWorkoutDao(
		ProgramDatabase programsDatabase)
	{
		return new WorkoutGroupWorkoutDao(programsDatabase);
	}

    @Singleton
    public WeightDao provideWorkoutLoader(
		WeightDatabase appDb)
	{
		return new WeightDao(appDb);
	}

	@Singleton public Bus provideBus()
	{
		// Returns what BusHolder.getBus() gives instead of building a Bus here, so the injected
		// Bus is whatever that holder hands out.
		return BusHolder.getBus();
	}

	@Singleton public WorkoutDao provideUserStore(WorkoutDatabase db)
	{
		return new WorkoutDao(db);
	}

    @Singleton
    public ProgramDatabase provideProgramDatabase(
            EventReporter syncService
    ) {
        // Makes the same early getDatabase() call as provideDatabase, and passes false as the
        // third constructor argument, as provideWorkoutDatabase does.
        ProgramDatabase database = new ProgramDatabase(application, syncService, false);
        database.getDatabase();
        return database;
    }

    @Singleton
    public ProgramDayWorkoutGroupDao provideProgramManager(
		ProgramDatabase programsDatabase,
		EventReporter syncService)
	{
		return new ProgramDayWorkoutGroupDao(programsDatabase, syncService);
	}

	@Singleton public Picasso providePicasso()
	{
		// Picasso.with returns Picasso's process-wide default instance, so this binding and any
		// direct Picasso.with call share one object.
		return Picasso.with(application);
	}

	@Singleton public MeasureDao provideMediaStore(WorkoutDatabase db)
	{
		return new MeasureDao(db);
	}

    @Singleton
    public DatabaseManager provideNutritionDatabase(
		EventReporter dispatcher)
	{
		// Unlike the WorkoutDatabase and ProgramDatabase providers, this one and
		// provideWorkoutDatabase return the new object without an early getDatabase() call.
		return new DatabaseManager(application, dispatcher);
	}

    @Singleton
    public WeightDatabase provideWorkoutDatabase(EventReporter dispatcher)
	{
        return new WeightDatabase(application, dispatcher, false);
	}

    @Singleton
    public SuperNutritionProgramMapper provideSuperNutritionProgramMapper(final FoodTypePortionDao foodTypeDao){
            // The mapper depends on FoodTypePortionDao and, through it, on DatabaseManager and
            // EventReporter, so building it pulls in that whole chain.
            return new SuperNutritionProgramMapper(foodTypeDao);
     }
}
