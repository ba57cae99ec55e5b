/*
 * Opens the program, workout and nutrition databases through AppModule2's providers, as the app's
 * component does, and checks that a first open leaves the built-in seed rows: one program with id
 * 1, one weight set, and nutrition program 1 named "Balanced".
 */
package com.weldedor.fitxt.di;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.wm.model.WeightSetVo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three databases, opened through the providers the app's component uses, hold the built-in data. */
@RunWith(RobolectricTestRunner.class)
public class SeedDataTest {

	@Test
	public void firstOpenSeedsProgramWeightSetAndNutritionProgram() {
		Application app = RuntimeEnvironment.getApplication();
		AppModule2 module = new AppModule2(app);
		// One reporter is shared by every provider that takes one.
		EventReporter reporter = new EventReporter(app);

		// The DAO is built on a database from the same module; a fresh test database means this
		// open is the first one.
		List<ProgramVo> programs = module.provideProgramDao(module.provideProgramDatabase(reporter), reporter).getAll();
		assertEquals(1, programs.size());
		assertEquals(Long.valueOf(1), programs.get(0).getPid());

		// Exactly one weight set exists after seeding.
		List<WeightSetVo> weightSets = module.provideWorkoutStore(module.provideWorkoutDatabase(reporter)).findAll();
		assertEquals(1, weightSets.size());

		// Looked up by id 1, the seeded nutrition program.
		NutritionProgramVo nutrition = module.provideNutritionSync(module.provideNutritionDatabase(reporter), reporter)
				.getByNpid(1);
		assertEquals("Balanced", nutrition.getName());
	}
}
