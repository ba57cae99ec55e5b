/*
 * A Robolectric test that drives the app start, plus static helpers for other tests. The test
 * launches SplashScreenActivity with a launcher intent, waits for the intent it starts and builds
 * MainActivity from it. It then waits until the first RecyclerView has rows, lays the window out,
 * draws it to a PNG, opens the Programs screen and makes a server call through
 * SharedProgramsFragment's API object. waitFor is the shared way to let background work reach the
 * main looper, and LocalBackendRule wraps each test.
 */
package com.weldedor.droid90free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldedor.droid90lib.api.payloads.SharedProgramsRequest;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.pm.fragment.SharedProgramsFragment;
import com.weldedor.server.LocalBackendRule;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android does: the Application, then the launcher's MAIN intent, through the
 * splash screen to the home screen, with the backend stand-in running. A picture of the home screen
 * is saved to target/home.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();

	@Test
	public void launcherOpensHomeListingTheProgramDays() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
		// The splash screen starts the next activity asynchronously, so the started intent is
		// polled until one appears.
		Intent home = waitFor(() -> shadowOf(splash).getNextStartedActivity());
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		View root = main.getWindow().getDecorView();
		// Takes the first RecyclerView in the tree, but only once its adapter reports rows, since
		// the days arrive in the background.
		RecyclerView days = waitFor(() -> {
			RecyclerView list = find(root, RecyclerView.class);
			return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
		});
		// Seven days of the built-in program and the week header before them.
		assertEquals(8, days.getAdapter().getItemCount());
		// 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi, which scales by 2; without
		// this layout the list would have no child rows to check.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		assertTrue(days.getChildCount() > 1);
		assertNotNull(find(days.getChildAt(1), TextView.class));

		Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen saved to " + file.getAbsolutePath());

		// The started app's server calls go through: the shared programs of the Programs screen.
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_main_programs, 0);
		// Searches one level down, through the child fragments of each top-level fragment, where
		// the Programs screen holds SharedProgramsFragment.
		Fragment shared = waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
				.flatMap(f -> f.getChildFragmentManager().getFragments().stream())
				.filter(f -> f instanceof SharedProgramsFragment).findFirst().orElse(null));
		// Reads the fragment's private programApi field so the call goes through the object the
		// running app uses; single() fails unless exactly one value arrives.
		ProgramShareRequests requests = ReflectionHelpers.getField(shared, "programApi");
		assertNotNull(requests.getProgramList(new SharedProgramsRequest(null, "listDate", null)).toBlocking().single());
	}

	/** Runs the main looper until the background work has delivered a value, for at most 10 s. */
	public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
		// 500 rounds with a 20 ms sleep give about 10 s plus the time each idle takes. idle runs
		// every task queued on the main looper, which is how results posted from other threads are
		// delivered.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T result = value.get();
			if (result != null) return result;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** How many items of the menu have the id: an editor's menu holds its Save once. */
	public static int itemsWithId(Menu menu, int id) {
		int count = 0;
		// Only top-level items are counted; items inside submenus are not visited.
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getItemId() == id) count++;
		}
		return count;
	}

	/** The height of a list's row when the list is measured 720 px wide and at most 1280 px high. */
	public static int measuredHeight(ViewGroup list, int row) {
		// AT_MOST lets the list be shorter than 1280 px; a row index past the measured children
		// makes getChildAt return null and this throw.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
		return list.getChildAt(row).getMeasuredHeight();
	}

	/**
	 * Lays the view out at 720 x 1280 and draws it. Returns the texts drawn, in order, and adds to
	 * textSpans where each of them runs from left to right, and to rects each rectangle drawn.
	 */
	public static List<String> drawnTexts(View view, List<float[]> textSpans, List<RectF> rects) {
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 720, 1280);
		List<String> texts = new ArrayList<>();
		// Only drawText(String, float, float, Paint) and drawRect with four floats are recorded;
		// other drawText and drawRect overloads are not.
		view.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				float width = paint.measureText(text);
				// The left edge depends on alignment: a 40 px wide text at x 100 spans 80 to 120
				// when centred and 60 to 100 when right-aligned.
				float left = x - width * (paint.getTextAlign() == Paint.Align.CENTER ? 0.5f
						: paint.getTextAlign() == Paint.Align.RIGHT ? 1 : 0);
				texts.add(text);
				textSpans.add(new float[] { left, left + width });
			}

			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				rects.add(new RectF(left, top, right, bottom));
			}
		});
		return texts;
	}

	/** Taps the date button and sets this date in the picker that it opens. */
	public static void pickDate(View dateButton, int year, int month, int day) {
		dateButton.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month is zero-based, as in DatePicker.
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the listeners posted by the click run before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends View> T find(View view, Class<T> type) {
		// Depth-first in child order, checking the view itself first; the first match is returned,
		// or null when there is none.
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
