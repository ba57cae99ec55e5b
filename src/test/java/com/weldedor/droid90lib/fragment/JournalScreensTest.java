/*
 * Drives the photo journal under Robolectric against a real WorkoutDatabase. storeNotes seeds
 * three notes through DayNotesDao. Each test then opens MainActivity, switches the drawer to the
 * journal, and either reads the pager's pages or replays the started Intent into
 * AddDayNotesActivity or ImageViewerActivity, checking the outcome through the same DAO. Pages
 * exist as child views only after openJournal forces a layout, so pageWithNote must come after it.
 * The gallery tests share one path, savedWithGalleryPhoto, which is fed either a file Uri or a
 * content Uri from one of two test providers that differ only in what query answers.
 */
package com.weldedor.droid90lib.fragment;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.AddDayNotesActivity;
import com.weldedor.droid90lib.activity.ImageViewerActivity;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.model.DayNotes;
import com.weldedor.droid90lib.service.EventReporter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The photo journal with add, edit, delete and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class JournalScreensTest {

	/**
	 * Rebuilt in every storeNotes run; both the seeding and the checks go through it, so the
	 * assertions see what the screens wrote to the database.
	 */
	private DayNotesDao journal;

	/**
	 * Two notes go to pid 1, with dayId 0 and 1, and one goes to pid 2; the tests expect only the
	 * pid 1 pair in the journal, so the pid 2 note is there to be left out.
	 */
	@Before
	public void storeNotes() {
		journal = new DayNotesDao(new WorkoutDatabase(RuntimeEnvironment.getApplication()),
				new EventReporter(RuntimeEnvironment.getApplication()));
		journal.insert(note(1, 0, "first day"));
		journal.insert(note(1, 1, "second day"));
		journal.insert(note(2, 0, "another program"));
	}

	/**
	 * Every note gets the same time, 86400000 ms, one day after the epoch, so no test relies on
	 * telling notes apart by time.
	 */
	private static DayNotes note(long pid, int dayId, String text) {
		DayNotes note = new DayNotes();
		note.setPid(pid);
		note.setDayId(dayId);
		note.setNotes(text);
		note.setTime(86400000L);
		return note;
	}

	/**
	 * Opens the journal through the drawer menu as a user would; the pager appears only once the
	 * fragment is in place, so the lookup goes to waitFor, and findViewById answers null until
	 * then.
	 */
	private ViewPager openJournal(MainActivity main) throws Exception {
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_photo_journal, 0);
		ViewPager pager = waitFor(() -> (ViewPager) main.findViewById(R.id.pager));
		// Forces a 720 x 1280 layout of the whole window; without it the pager has not attached
		// its pages, and pageWithNote would find no children.
		View root = main.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		return pager;
	}

	/**
	 * Searches the pages the pager holds as child views, not the adapter, so a page the pager has
	 * not built is reported as missing.
	 */
	private static View pageWithNote(ViewPager pager, String note) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (note.equals(((TextView) page.findViewById(R.id.dayNotes)).getText().toString())) return page;
		}
		throw new AssertionError("no page shows " + note);
	}

	@Test
	public void journalPagesThroughTheCurrentProgramsNotesAndOpensThePhoto() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = openJournal(main);

		// Three notes are stored but two pages are expected, because the journal shows only the
		// current program's notes, here those of pid 1.
		assertEquals(2, pager.getAdapter().getCount());
		View page = pageWithNote(pager, "first day");
		// The day label counts from one: dayId 0 shows as Day 1 and dayId 1 as Day 2.
		assertEquals("Day 1", ((TextView) page.findViewById(R.id.dayNumber)).getText().toString());
		assertEquals("Day 2", ((TextView) pageWithNote(pager, "second day").findViewById(R.id.dayNumber)).getText().toString());

		// Tapping the photo area starts the viewer with the note's id, which is compared with the
		// first pid 1 note, the one this page shows.
		page.findViewById(R.id.image_container).performClick();
		Intent viewer = shadowOf(main).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(journal.findByPid(1).get(0).getId(), viewer.getIntExtra("dayNotes.id", 0));
	}

	@Test
	public void newEntryIsSavedForTheCurrentProgram() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		openJournal(main);
		// Add comes from the journal's own menu; Robolectric only records started activities, so
		// the Intent is replayed into a separately built AddDayNotesActivity.
		shadowOf(main).clickMenuItem(R.id.menu_add);
		Intent add = shadowOf(main).getNextStartedActivity();
		assertEquals(AddDayNotesActivity.class.getName(), add.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(AddDayNotesActivity.class, add).setup().get();
		((EditText) screen.findViewById(R.id.notes_field)).setText("new entry");
		shadowOf(screen).clickMenuItem(R.id.menu_save);

		List<DayNotes> notes = journal.findByPid(1);
		// Saving adds a third pid 1 note, so the entry is filed under the program the journal was
		// showing; get(2) assumes findByPid returns it after the two seeded notes.
		assertEquals(3, notes.size());
		assertEquals("new entry", notes.get(2).getNotes());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void editedEntryIsUpdated() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		openJournal(main);
		// Edit acts on the page in view, which right after opening is the first day's note, as the
		// prefilled text checked below shows.
		shadowOf(main).clickMenuItem(R.id.menu_edit);
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(AddDayNotesActivity.class.getName(), edit.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(AddDayNotesActivity.class, edit).setup().get();
		EditText notes = screen.findViewById(R.id.notes_field);
		assertEquals("first day", notes.getText().toString());
		notes.setText("first day, edited");
		shadowOf(screen).clickMenuItem(R.id.menu_save);

		// The count is still two after saving, so an edit updates the existing row rather than
		// adding one.
		assertEquals(2, journal.findByPid(1).size());
		assertEquals("first day, edited", journal.findByPid(1).get(0).getNotes());
	}

	@Test
	public void confirmedDeleteRemovesTheShownEntry() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = openJournal(main);
		// Delete asks for confirmation first; after the positive button, the main looper is idled
		// so the work posted by the confirmation runs before the checks.
		shadowOf(main).clickMenuItem(R.id.menu_delete);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, journal.findByPid(1).size());
		assertEquals("second day", journal.findByPid(1).get(0).getNotes());
		// The pager drops the page as well as the database row.
		assertEquals(1, pager.getAdapter().getCount());
	}

	@Test
	public void photoViewerIsTitledWithProgramAndDay() {
		// Index 1 is the dayId 1 note of pid 1, so the title should end in Day 2 after the
		// program's name; the image path leads to no file, so only the title is checked.
		int id = journal.findByPid(1).get(1).getId();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
				.putExtra("imagePath", "file:///nowhere.jpg").putExtra("dayNotes.id", id);
		Activity viewer = Robolectric.buildActivity(ImageViewerActivity.class, open).setup().get();
		assertEquals("Starter week Day 2", viewer.getTitle().toString());
	}

	/** A new entry with a photo picked from the gallery, saved; gives the entry's photo path. */
	private String savedWithGalleryPhoto(Uri picked) {
		// Both storage permissions are granted up front, so choosing a photo goes straight to the
		// picker instead of stopping at a permission request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Built without an Intent, so this is a new entry; it lands under pid 1, which the lookup
		// at the end expects.
		Activity screen = Robolectric.buildActivity(AddDayNotesActivity.class).setup().get();
		shadowOf(screen).clickMenuItem(R.id.menu_photo);
		// Item 0 of the source chooser is the gallery, as the ACTION_GET_CONTENT check below
		// confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		// The picked Uri arrives as the picker's result before saving, so the saved entry carries
		// whatever path the screen derived from it.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		shadowOf(screen).clickMenuItem(R.id.menu_save);
		return journal.findByPid(1).get(2).getPhotoPath();
	}

	@Test
	public void galleryPhotoIsKeptWithTheEntry() throws Exception {
		File photo = File.createTempFile("pic", ".jpg");
		// A file Uri is kept as it is: the stored path is the temp file's own absolute path.
		assertEquals(photo.getAbsolutePath(), savedWithGalleryPhoto(Uri.fromFile(photo)));
	}

	@Test
	public void photoFromAGalleryThatGivesOnlyAStreamIsCopiedForTheEntry() throws Exception {
		// This provider serves the picture only through openFile, so the entry must end up
		// pointing at a real file made from that stream.
		assertTrue(new File(savedWithPhotoFrom(StreamOnlyGallery.class)).isFile());
	}

	@Test
	public void photoFromAGalleryWhoseQueryHasNoFilePathColumnIsCopiedForTheEntry() throws Exception {
		// Here query does answer, but only with a display name, so the same copy into a real file
		// is expected.
		assertTrue(new File(savedWithPhotoFrom(GalleryWithoutDataColumn.class)).isFile());
	}

	/** Saves a new entry with the picture that this gallery app hands out as content://gallery/pic.jpg. */
	private String savedWithPhotoFrom(Class<? extends StreamOnlyGallery> gallery) throws Exception {
		Robolectric.setupContentProvider(gallery, "gallery");
		// Writes an 8 x 8 JPEG named pic.jpg into the cache directory, where openFile looks it up
		// by the Uri's last path segment.
		try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.jpg"))) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return savedWithGalleryPhoto(Uri.parse("content://gallery/pic.jpg"));
	}

	/** A gallery app whose query answers a row with only the picture's display name. */
	public static class GalleryWithoutDataColumn extends StreamOnlyGallery {
		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// The cursor has a single column, _display_name, which holds pic.jpg for the Uri used
			// here, so no file path can be read from it.
			MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name"});
			cursor.addRow(new Object[] {uri.getLastPathSegment()});
			return cursor;
		}
	}

	/** A gallery app that hands its pictures out only as a stream, with no file path to read. */
	public static class StreamOnlyGallery extends ContentProvider {
		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the cached file read-only; a name with no file behind it ends in
			// FileNotFoundException from ParcelFileDescriptor.open.
			return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()),
					ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override public boolean onCreate() { return true; }
		/**
		 * A null cursor leaves the app with no metadata at all, only the stream from openFile.
		 */
		@Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
