/*
 * Tests the nutrition and workout charts opened from the navigation drawer. Each test seeds
 * workouts or food entries in the database, opens a drawer item, and waits for the chart view to
 * receive its data. Heat-map values are read by reflection from a 7 by 24 grid indexed by weekday
 * and hour. Line and bar charts are read from the y values of their first series. Expected calorie
 * totals come from per-serving calories per food type multiplied by the logged servings.
 */
package com.weldedor.heatmap;

import static com.weldedor.droid90free.AppStartTest.find;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.CustomLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LineGraphView;
import com.weldedor.droid90free.AppStartTest;
import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.model.WorkoutVo;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.lib.charts.HeatMapChartsView;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.nm.model.NutritionEntryVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The heat maps of workouts and of calories, calories per day and per food type, each opened
 * from the drawer and checked by the values handed to its chart.
 */
@RunWith(RobolectricTestRunner.class)
public class HeatMapAndCalorieChartsTest {

	private static final long DAY1 = 1700000000000L;
	/**
	 * Exactly 86,400,000 ms, one day, after DAY1, so it falls in a different weekday row.
	 */
	private static final long DAY2 = DAY1 + 86400000L;

	private MainActivity main;

	@Before
	public void openMain() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private View open(int navId) {
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
		return main.getWindow().getDecorView();
	}

	private Double[][] heatMapValues(int navId) throws Exception {
		View root = open(navId);
		// Waits until the heat map exists and its private values field is set; a null field keeps
		// the wait going.
		return waitFor(() -> {
			HeatMapChartsView heatMap = find(root, HeatMapChartsView.class);
			return heatMap == null ? null : ReflectionHelpers.<Double[][]>getField(heatMap, "values");
		});
	}

	private static double cell(Double[][] grid, long time) {
		// Uses the default time zone; Calendar.SUNDAY is 1, so Sunday maps to row 0 and Saturday
		// to row 6. For example, a Monday at 14:05 reads grid[1][14].
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return grid[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY][calendar.get(Calendar.HOUR_OF_DAY)];
	}

	private static double total(Double[][] grid) {
		// Unboxes every cell, so every cell must hold a value.
		double total = 0;
		for (Double[] day : grid) {
			for (Double hour : day) total += hour;
		}
		return total;
	}

	private static void logServing(long ftid, float servings, long time) {
		Application app = RuntimeEnvironment.getApplication();
		NutritionEntryVo entry = new NutritionEntryVo();
		// setPercent carries the serving count: 0.5 means half a serving. Entries go to nutrition
		// program 1 for user "1".
		entry.setFtId(ftid);
		entry.setNpId(1);
		entry.setPId("1");
		entry.setPercent(servings);
		entry.setTime(time);
		new NutritionEntryDao(new DatabaseManager(app, new EventReporter(app))).insert(entry);
	}

	/** Waits for the chart on screen to get its series; returns it. */
	private static <T extends GraphView> T chartWithSeries(View root, Class<T> type) throws Exception {
		// The chart can appear before its data, so the wait lasts until the series list is not
		// empty.
		return waitFor(() -> {
			T chart = find(root, type);
			return chart != null && !ReflectionHelpers.<List<?>>getField(chart, "series").isEmpty() ? chart : null;
		});
	}

	private static List<String> drawnTexts(View view) {
		return AppStartTest.drawnTexts(view, new ArrayList<>(), new ArrayList<>());
	}

	private static double[] values(GraphView chart) {
		// Takes series 0 only and reads each point's valueY by reflection; x values are ignored.
		Object[] points = ReflectionHelpers.getField(ReflectionHelpers.<List<?>>getField(chart, "series").get(0), "values");
		double[] values = new double[points.length];
		for (int i = 0; i < points.length; i++) values[i] = ReflectionHelpers.<Double>getField(points[i], "valueY");
		return values;
	}

	@Test
	public void workoutHeatMapCountsWorkoutsPerWeekdayAndHour() throws Exception {
		WorkoutDao workouts = new WorkoutDao(new WorkoutDatabase(RuntimeEnvironment.getApplication()));
		// Two workouts one minute apart on DAY1 land in one cell, and one more falls on DAY2.
		for (long time : new long[] { DAY1, DAY1 + 60000, DAY2 }) {
			WorkoutVo workout = new WorkoutVo();
			workout.setpId("1");
			workout.setwId("1");
			workout.setTime("" + time);
			workouts.saveWorkout(workout);
		}

		Double[][] grid = heatMapValues(R.id.nav_exercise_heat_map_chart);
		assertEquals(7, grid.length);
		assertEquals(24, grid[0].length);
		// Cell counts 2 and 1 add up to a total of 3, so no workout is counted in any other cell.
		assertEquals(2, cell(grid, DAY1), 0);
		assertEquals(1, cell(grid, DAY2), 0);
		assertEquals(3, total(grid), 0);
		// Row 1, under the day names, holds hour 0 and the last row hour 23; each is labelled so.
		List<String> hours = drawnTexts(find(main.getWindow().getDecorView(), HeatMapChartsView.class)).subList(0, 24);
		assertEquals("12 AM", hours.get(0));
		assertEquals("8 AM", hours.get(8));
		assertEquals("11 PM", hours.get(23));
	}

	@Test(timeout = 5000)
	public void workoutHeatMapDrawsWhenLaidOutVeryShort() throws Exception {
		heatMapValues(R.id.nav_exercise_heat_map_chart);
		HeatMapChartsView heatMap = find(main.getWindow().getDecorView(), HeatMapChartsView.class);
		// A 100 px height is much shorter than the heat map normally gets.
		heatMap.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		heatMap.layout(0, 0, 720, 100);
		Canvas canvas = new Canvas(Bitmap.createBitmap(720, 100, Bitmap.Config.ARGB_8888));
		// Drawing runs on a daemon thread so that a hang can end only the test, through its 5 s
		// timeout, without keeping the JVM alive; get() rethrows any exception thrown by draw.
		FutureTask<Void> drawing = new FutureTask<>(() -> heatMap.draw(canvas), null);
		Thread drawer = new Thread(drawing);
		drawer.setDaemon(true);
		drawer.start();
		drawing.get();
	}

	@Test
	public void nutritionHeatMapAveragesCaloriesPerWeekdayAndHour() throws Exception {
		logServing(1, 1, DAY1);
		logServing(2, 0.5f, DAY1 + 60000);

		Double[][] grid = heatMapValues(R.id.nav_nutrition_heat_map_chart);
		// Proteins weigh 100 kcal a serving, dairy 120: (100 + 0.5 * 120) / 2.
		assertEquals(80, cell(grid, DAY1), 0.01);
		// Both servings fall in one cell, so the grid total equals that cell's average.
		assertEquals(80, total(grid), 0.01);
	}

	@Test
	public void caloriesChartShowsTheCaloriesOfEachDay() throws Exception {
		logServing(1, 1, DAY1);
		logServing(2, 0.5f, DAY1 + 60000);
		logServing(6, 1, DAY2);

		LineGraphView chart = chartWithSeries(open(R.id.nav_chart_calories), LineGraphView.class);
		// DAY1 sums to 100 + 0.5 × 120 = 160; DAY2 has one serving of type 6, at 200 kcal, giving
		// 200.
		assertArrayEquals(new double[] { 160, 200 }, values(chart), 0.01);
	}

	@Test
	public void foodTypeChartShowsCaloriesPerCategoryWithItsName() throws Exception {
		logServing(1, 1, DAY1);
		logServing(6, 1, DAY1);
		logServing(6, 2, DAY2);

		BarGraphView chart = chartWithSeries(open(R.id.nav_calories_by_food_type_chart), BarGraphView.class);
		// Proteins get 100 from one serving of type 1; type 6 is counted under carbs, with 1 + 2 =
		// 3 servings × 200 = 600.
		assertArrayEquals(new double[] { 100, 600 }, values(chart), 0.01);
		CustomLabelFormatter labels = ReflectionHelpers.getField(chart, "labelFormatter");
		// Bar 0 is labelled with the proteins name and bar 1 with the carbs name.
		assertEquals(main.getString(R.string.nutrition_proteins), labels.formatLabel(0, true));
		assertEquals(main.getString(R.string.nutrition_carbs), labels.formatLabel(1, true));
		// Each bar is named under it, and the y axis starts at 0.
		List<String> drawn = drawnTexts(chart);
		assertTrue(drawn.toString(), drawn.containsAll(Arrays.asList(main.getString(R.string.nutrition_proteins),
				main.getString(R.string.nutrition_carbs), "0")));
	}
}
