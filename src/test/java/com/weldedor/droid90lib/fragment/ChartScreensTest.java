/*
 * Seeds workouts into the database before the main activity is built, then opens each chart from
 * the drawer menu. It compares the y values of the first series the chart received with volumes
 * worked out from the seeded sets. Those values are read from the chart's private fields by
 * reflection, polling until a series appears, because the charts fill in after loading. Drawn
 * label spans and bar rectangles are also checked, so that dates fit the drawn width and each bar
 * sits over its own date.
 */
package com.weldedor.droid90lib.fragment;

import static com.weldedor.droid90free.AppStartTest.drawnTexts;
import static com.weldedor.droid90free.AppStartTest.find;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.RectF;
import android.support.design.widget.NavigationView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Spinner;

import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LineGraphView;
import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.model.MeasureVo;
import com.weldedor.droid90lib.model.WorkoutVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The chart screens of the drawer: measurements, exercise, workout group and
 * program performance. Each checks the values of the series the chart was given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartScreensTest {

	/**
	 * A fixed instant in milliseconds; DAY2 is exactly one day (86400000 ms) later, so the two
	 * fall on separate chart dates.
	 */
	private static final long DAY1 = 1700000000000L;
	private static final long DAY2 = DAY1 + 86400000L;

	private MainActivity main;

	@Before
	public void storeWorkoutsAndOpenMain() {
		Application app = RuntimeEnvironment.getApplication();
		WorkoutDao workouts = new WorkoutDao(new WorkoutDatabase(app));
		// Program 1: dumbbell curls (exercise 2, group "Upper body" 1) and plank (6, "Cardio and core" 3).
		workouts.saveWorkout(workout("1", "2", "10", "8", DAY1));
		// Volume per set is weight times reps: curls give 10 × 8 = 80 on DAY1 and 12 × 8 = 96 on
		// DAY2; plank gives 5 × 4 = 20 and the group 2 set gives 20 × 5 = 100, both on DAY2.
		workouts.saveWorkout(workout("1", "2", "12", "8", DAY2));
		workouts.saveWorkout(workout("3", "6", "5", "4", DAY2));
		workouts.saveWorkout(workout("2", "1", "20", "5", DAY2));
		// The activity is built after the inserts so its screens load the seeded rows.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Every set belongs to program 1, day 0; the time is stored as a decimal string of
	 * milliseconds.
	 */
	private static WorkoutVo workout(String wgid, String wid, String weight, String reps, long time) {
		WorkoutVo workout = new WorkoutVo();
		workout.setpId("1");
		workout.setDayId("0");
		workout.setWgId(wgid);
		workout.setwId(wid);
		workout.setWeight(weight);
		workout.setReps(reps);
		workout.setTime("" + time);
		return workout;
	}

	/**
	 * Opens a drawer entry as a tap would and returns the values of the chart that then appears.
	 */
	private <T extends GraphView> double[] chartValues(int navId, Class<T> chartType) throws Exception {
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
		return shownValues(chartType);
	}

	/** Waits for the chart on screen to get its series and returns the series' y values. */
	private <T extends GraphView> double[] shownValues(Class<T> chartType) throws Exception {
		View root = main.getWindow().getDecorView();
		// The lambda returns null until the chart exists and has a non-empty series, so waitFor
		// keeps polling; the result is the first series' point array.
		Object[] points = waitFor(() -> {
			T chart = find(root, chartType);
			List<?> series = chart == null ? null : ReflectionHelpers.getField(chart, "series");
			return series == null || series.isEmpty() ? null : ReflectionHelpers.getField(series.get(0), "values");
		});
		double[] values = new double[points.length];
		for (int i = 0; i < points.length; i++) {
			// Each point's valueY is its plotted height; the boxed Double unboxes into the
			// primitive array.
			values[i] = ReflectionHelpers.<Double>getField(points[i], "valueY");
		}
		return values;
	}

	@Test
	public void measurementChartShowsTheChosenMeasurementsHistory() throws Exception {
		MeasureDao measures = new MeasureDao(new WorkoutDatabase(RuntimeEnvironment.getApplication()));
		measures.insert(measure("80", "20", DAY1));
		measures.insert(measure("78", "19", DAY2));

		// Weight is the measurement shown first, so the chart plots 80 then 78 in date order.
		assertArrayEquals(new double[] { 80, 78 }, chartValues(R.id.nav_chart_measure, LineGraphView.class), 0.01);
		View root = main.getWindow().getDecorView();
		LineGraphView weightChart = find(root, LineGraphView.class);
		// Every label is drawn whole, the last date's too.
		List<float[]> spans = new ArrayList<>();
		List<String> labels = drawnTexts(weightChart, spans, new ArrayList<>());
		assertEquals(date(DAY2), labels.get(labels.size() - 1));
		for (float[] span : spans) {
			// Each drawn text span, start and end x, must lie between 0 and 720, so no label is
			// clipped, including the last date at the right edge.
			assertTrue(labels + ": " + Arrays.toString(span), span[0] >= 0 && span[1] <= 720);
		}

		Spinner types = main.findViewById(R.id.sel_wgs);
		// Ten measurement types are offered; position 1 is body fat here, as the values 20 and 19
		// show.
		assertEquals(10, types.getAdapter().getCount());
		types.setSelection(1);
		// Changing the type builds a new chart, so the test waits for a different LineGraphView
		// instance before reading values again.
		waitFor(() -> find(root, LineGraphView.class) != weightChart ? true : null);
		assertArrayEquals(new double[] { 20, 19 }, shownValues(LineGraphView.class), 0.01);
	}

	@Test
	public void measurementChartWithoutHistorySaysSo() throws Exception {
		View root = main.getWindow().getDecorView();
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_chart_measure, 0);
		String noData = main.getString(R.string.no_data);
		// With no stored measurements, the chart title becomes the no-data string instead of a
		// plotted series.
		waitFor(() -> {
			LineGraphView chart = find(root, LineGraphView.class);
			return chart != null && noData.equals(ReflectionHelpers.getField(chart, "title")) ? chart : null;
		});
	}

	private static MeasureVo measure(String weight, String bodyFat, long time) {
		MeasureVo m = new MeasureVo();
		m.setWeight(weight);
		m.setBodyFat(bodyFat);
		m.setTime(time);
		return m;
	}

	@Test
	public void exerciseChartShowsTheDailyVolumeOfTheFirstExercise() throws Exception {
		// Exercises are listed by name, so dumbbell curls come first.
		assertArrayEquals(new double[] { 80, 96 }, chartValues(R.id.nav_exercise_performance, LineGraphView.class), 0.01);
	}

	@Test
	public void groupChartShowsTheDailyVolumeOfTheFirstGroup() throws Exception {
		// Groups are listed by name, so "Cardio and core" comes first; its days are not evenly spaced.
		long day10 = DAY1 + 9 * 86400000L;
		WorkoutDao workouts = new WorkoutDao(new WorkoutDatabase(RuntimeEnvironment.getApplication()));
		workouts.saveWorkout(workout("3", "6", "5", "2", DAY1));
		workouts.saveWorkout(workout("3", "6", "5", "6", day10));
		// Plank sets on DAY1, DAY2 and day 10 give 5 × 2 = 10, 5 × 4 = 20 and 5 × 6 = 30.
		assertArrayEquals(new double[] { 10, 20, 30 },
				chartValues(R.id.nav_exercise_group_performance, BarGraphView.class), 0.01);

		// Each bar stands apart, with its own date under it.
		List<float[]> spans = new ArrayList<>();
		List<RectF> bars = new ArrayList<>();
		List<String> labels = drawnTexts(find(main.getWindow().getDecorView(), BarGraphView.class), spans, bars);
		long[] days = { DAY1, DAY2, day10 };
		assertEquals(3, bars.size());
		for (int i = 0; i < days.length; i++) {
			int label = labels.indexOf(date(days[i]));
			assertTrue(date(days[i]) + " in " + labels, label >= 0);
			// The label's centre x must fall inside bar i, and bar i must start right of bar i −
			// 1, so bars neither overlap nor share a date.
			float centre = (spans.get(label)[0] + spans.get(label)[1]) / 2;
			assertTrue(bars.get(i).left < centre && centre < bars.get(i).right);
			assertTrue(i == 0 || bars.get(i - 1).right < bars.get(i).left);
		}
	}

	private static String date(long time) {
		// Uses the day-month pattern that the chart's date labels are matched against, in the
		// default locale and time zone.
		return DateFormat.format("dd-MMM", new Date(time)).toString();
	}

	@Test
	public void programChartShowsTheRunningTotalOfDailyVolume() throws Exception {
		// Program volume is a running sum by day: DAY1 has only 80, and DAY2 adds 96 + 20 + 100,
		// giving 296.
		assertArrayEquals(new double[] { 80, 80 + 96 + 20 + 100 },
				chartValues(R.id.nav_program_performance, LineGraphView.class), 0.01);
	}
}
