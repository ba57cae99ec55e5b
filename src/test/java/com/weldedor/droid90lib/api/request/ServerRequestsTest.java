/*
 * Calls the server through the Retrofit API and the request classes that AppModule builds, signed
 * in as user "u1". Each test first sends data through one request, then reads it back through
 * another and checks the fields that survive the JSON round trip. Every call is made blocking with
 * toBlocking().single(), so a test continues only after the server's single reply. The ranking
 * test switches the stored profile between calls so the server sees two users.
 */
package com.weldedor.droid90lib.api.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.weldedor.droid90lib.api.BusHolder;
import com.weldedor.droid90lib.api.payloads.RankingRequest;
import com.weldedor.droid90lib.api.payloads.SuperNutritionProgramNoteHolder;
import com.weldedor.droid90lib.analytics.TextHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.SuperNutritionProgramVo;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.fitxt.di.AppModule;
import com.weldedor.fitxt.service.DeviceIdService;
import com.weldedor.nm.model.FoodTypePortionVo;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.server.LocalBackendRule;

import com.weldedor.droid90lib.api.payloads.SharedProgramsHolder;
import com.weldedor.droid90lib.api.payloads.SharedProgramsRequest;
import com.weldedor.droid90lib.api.payloads.SuperProgramNoteHolder;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.SharedProgramVo;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Server calls as AppModule joins them (its Retrofit client and JSON converter), against the
 * stand-in server on a free localhost port.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	private AppPreferences prefs;
	private AppModule module;
	private EftApi api;
	private Map<String, String> headers;

	@Before
	public void signInAndBuildTheApi() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		prefs = new AppPreferences(app);
		UserProfile profile = new UserProfile();
		profile.setUserId("u1");
		prefs.setUserProfile(profile);
		module = new AppModule();
		api = module.provideEftApi(new DeviceIdService(prefs));
		headers = module.provideHeaders(app.getResources(), app);
	}

	@Test
	public void sharedNutritionProgramInstallsWithItsFoodTypes() {
		NutritionRequests requests = module.provideNutritionRequests(api, BusHolder.getBus(), prefs, headers);
		NutritionProgramVo program = new NutritionProgramVo();
		program.setNpid(77L);
		program.setName("Lean");
		FoodTypePortionVo vegetables = new FoodTypePortionVo();
		vegetables.setFtid(3L);
		vegetables.setNpid(77L);
		vegetables.setName("Vegetables");
		vegetables.setCalories(25.5f);
		// Fractional float values check that calories and portions come back exact, with a delta
		// of 0.
		vegetables.setDailyPortion(4f);
		SuperNutritionProgramVo shared = new SuperNutritionProgramVo();
		shared.setNpVo(program);
		shared.setFoodTypePortionVos(Collections.singletonList(vegetables));
		// The program is shared under the note "77", and the fetch below uses the same text to get
		// it back.
		requests.shareNutritionProgram(new SuperNutritionProgramNoteHolder(shared, "77")).toBlocking().single();

		SuperNutritionProgramVo installed = requests.getSharedNutritionProgram(new TextHolder("77"))
				.toBlocking().single().program;

		assertEquals("Lean", installed.getNpVo().getName());
		FoodTypePortionVo foodType = installed.getFoodTypePortionVos().get(0);
		assertEquals("Vegetables", foodType.getName());
		assertEquals(25.5f, foodType.getCalories(), 0f);
		assertEquals(4f, foodType.getDailyPortion(), 0f);
	}

	@Test
	public void sharedProgramIsListedWithItsDaysAndAuthor() {
		ProgramShareRequests requests = new ProgramShareRequests(api, BusHolder.getBus(), prefs,
				new DeviceIdService(prefs), headers);
		ProgramVo program = new ProgramVo();
		program.setPid(9L);
		program.setName("Legs");
		SuperProgramVo shared = new SuperProgramVo();
		shared.setpVo(program);
		List<ProgramDayWorkoutGroupVo> days = new ArrayList<>();
		// Three day groups but only two distinct days, 1, 1 and 2, so the listed number of days
		// must be 2.
		for (int day : new int[] { 1, 1, 2 }) {
			ProgramDayWorkoutGroupVo dayGroup = new ProgramDayWorkoutGroupVo();
			dayGroup.setDay(day);
			days.add(dayGroup);
		}
		shared.setPdwgVos(days);
		requests.shareProgram(new SuperProgramNoteHolder(shared, "9")).toBlocking().single();

		SharedProgramsHolder listed = requests.getProgramList(new SharedProgramsRequest(null, "listDate", null))
				.toBlocking().single();

		SharedProgramVo found = listed.programs.getSharedPrograms().get(0);
		assertEquals(Long.valueOf(9), found.getPid());
		assertEquals("Legs", found.getName());
		assertEquals(Integer.valueOf(2), found.getNumberOfDays());
		// The author comes from the stored profile, not from the shared program itself.
		assertEquals("u1", found.getUserId());
	}

	@Test
	public void scoreIsRankedAgainstTheOthersOfTheProgram() {
		ProgramRankingGateway gateway = module.provideProgramRankingGateway(api, prefs);
		gateway.rankMe(new RankingRequest(500d, 1, null, null, null, "Program", "first")).toBlocking().single();
		UserProfile second = new UserProfile();
		second.setUserId("u2");
		// Replacing the profile makes the next rankMe count as a second user of program 1.
		prefs.setUserProfile(second);

		Map<String, String> global = gateway.rankMe(new RankingRequest(300d, 1, null, null, null, "Program", "second"))
				.toBlocking().single().results.get("program_score_global");

		assertEquals("1", global.get("rank"));
	}
}
