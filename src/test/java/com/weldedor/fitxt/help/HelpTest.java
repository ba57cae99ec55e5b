/*
 * Tests the help screen and the programs screen's help video. @Before opens MainActivity. Help
 * rows are tapped by building and binding a view holder by hand and flushing its data binding, so
 * no layout pass is needed. The video tests register a single resolvable viewer in the shadow
 * package manager, open the programs screen's help menu, and check which URI the started intent
 * carries.
 */
package com.weldedor.fitxt.help;

import static com.weldedor.droid90free.AppStartTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.databinding.FragmentHelpitemAboutBinding;
import com.weldedor.pm.activity.ProgramTabsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help screen and the help videos. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	private MainActivity main;

	@Before
	public void openMain() {
		// Each test gets its own activity; fragments are shown on it later.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the help row at this position. */
	private void tapRow(RecyclerView list, int position) {
		// The holder is created for the row's view type and bound to that position, so the click
		// handlers match the one the list would show at that position.
		RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
		list.getAdapter().bindViewHolder(row, position);
		// The row's binding applies on the next frame of an attached row; this row is not attached.
		DataBindingUtil.getBinding(row.itemView).executePendingBindings();
		// Runs the click listener that the binding has just set.
		row.itemView.performClick();
	}

	@Test
	public void helpRowsOpenTheFaqSupportMailAndStore() throws Exception {
		main.showFragment(HelpFragment.class);
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView list = find(main.findViewById(R.id.fragment_container), RecyclerView.class);
		// FAQ, community, support, rate and About; no beta request in the free app.
		assertEquals(5, list.getAdapter().getItemCount());

		tapRow(list, 0);
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
		tapRow(list, 2);
		Intent mail = shadowOf(main).getNextStartedActivity();
		// Either a SEND-family action or a chooser wrapping one is accepted.
		assertTrue(mail.getAction(), mail.getAction().startsWith("android.intent.action.SEND")
				|| Intent.ACTION_CHOOSER.equals(mail.getAction()));
		tapRow(list, 3);
		Uri store = shadowOf(main).getNextStartedActivity().getData();
		// The store link uses the market scheme with the app's own package name.
		assertEquals("market://details?id=" + main.getPackageName(), store.toString());
	}

	@Test
	public void aboutRowShowsItsTitleAboveTheAboutText() {
		main.showFragment(HelpFragment.class);
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView list = find(main.findViewById(R.id.fragment_container), RecyclerView.class);
		// Position 4 is the About row; it is bound by hand, as tapRow does.
		RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(4));
		list.getAdapter().bindViewHolder(row, 4);
		FragmentHelpitemAboutBinding about = DataBindingUtil.getBinding(row.itemView);
		// Without this flush the binding's text views still hold their layout defaults.
		about.executePendingBindings();

		String title = about.titleText.getText().toString();
		String description = about.descriptionText.getText().toString();
		assertTrue(title, title.startsWith(main.getString(R.string.menu_item_about)));
		assertTrue(description, description.startsWith(main.getString(R.string.about_text)));
	}

	@Test
	public void programsHelpPlaysTheHowToVideo() {
		// When an app can handle the app-scheme URI, that URI is opened as it is.
		assertEquals("vnd.youtube:hezfEiClalk", programsHelpWithAViewerOf("vnd.youtube:hezfEiClalk").getDataString());
	}

	@Test
	public void programsHelpOpensTheWatchPageWithoutAPlayer() {
		// With a handler only for the web page, the web page is opened instead.
		String page = "http://www.youtube.com/watch?v=hezfEiClalk";
		assertEquals(page, programsHelpWithAViewerOf(page).getDataString());
	}

	/** Lets one activity view the given Uri, taps the programs screen's help and gives what it started. */
	private Intent programsHelpWithAViewerOf(String uri) {
		// Registers one activity for exactly this VIEW intent, so the package manager reports a
		// handler for that URI and for no other.
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "com.example.viewer";
		viewer.activityInfo.name = "Viewer";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), viewer);
		main.showFragment(ProgramTabsFragment.class);
		shadowOf(Looper.getMainLooper()).idle();

		// The help item is in the options menu of the programs screen, so that screen must be
		// showing first.
		shadowOf(main).clickMenuItem(R.id.programs_help);
		return shadowOf(main).getNextStartedActivity();
	}
}
