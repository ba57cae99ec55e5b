/*
 * Shows the day notes of the current program as a swiped pager of photo cards, each with its date,
 * day number and note text, and runs the edit, delete, add and share actions from the action bar.
 * reloadPages does most of the work: it queries the notes for the current program id, builds a new
 * adapter, restores the saved page and recomputes menu visibility. It runs at view creation, after
 * the edit or add screen returns, and after a delete is confirmed. The showShareMenu flag and
 * savedPosition are shared by the lifecycle callbacks, the menu code and the page listener.
 * Sharing needs a user profile, so without one the user goes through registration first.
 */
package com.weldedor.droid90lib.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.logging.Logger;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.AddDayNotesActivity;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.ShareDayPostDialog;
import com.weldedor.droid90lib.activity.ImageViewerActivity;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.KeyedValue;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.model.DayNotes;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.pm.activity.Refreshable2;
import com.weldedor.util.AppConfigHolder;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.holoeverywhere.ThemeManager;

public class DayNotesPagerFragment extends BaseFragment {
	/**
	 * Created in onCreateView and null before then, which is why onSaveInstanceState checks it.
	 */
	ViewPager pager;

	/**
	 * Set in onAttach(Activity) and used as the context for intents, dialogs, Picasso and the
	 * action bar.
	 */
	protected BaseActivity activity;

	private Refreshable2 programsListener;

	/**
	 * Page index that reloadPages reopens; reset to 0 on each view creation, taken from saved
	 * state when there is one, and refreshed in onPause.
	 */
	Integer savedPosition;

	/**
	 * True when the current program has at least one note; it controls the edit, delete and share
	 * items and is kept across recreation under "showShareMenu".
	 */
	boolean showShareMenu ;

	@Inject
	AppPreferences userSession;

	@Inject
	ProgramSpinnerController pagerService;

	@Inject
	ProgramService dayService;

	@Inject
	DayNotesDao dayNotesRepository;

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// The bundle is null on first creation, so the flag then keeps whatever it already holds.
		if (arg0 != null) {
			showShareMenu = arg0.getBoolean("showShareMenu");
		}

		// Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// 2039 comes back from the edit screen and 2040 from the add screen; both requery the list
		// whatever the result code, so a cancelled edit just reloads the same data.
		if (2039 == requestCode) {
			reloadPages();
		} else if (2040 == requestCode) {
			reloadPages();
		} else if (1342 == requestCode) {
			if (resultCode == BaseActivity.RESULT_OK) {
				shareDayNotes();
			} else {
				Toast.makeText(activity, getString(R.string.journal_share_cancelled), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must be both a BaseActivity and a Refreshable2; if either cast fails, the
			// exception is rethrown with the host's description and attachment stops.
			this.activity = (BaseActivity) activity;
			programsListener = (Refreshable2) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement ActionBar and GoToProgramsUpdateFragmentsListener");
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fills the @Inject fields here, before onCreate uses analyticsService and onCreateView
		// uses the spinner controller and repositories.
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyticsService.logSelectContent(new ScreenView("ImagePagerFragment"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.day_notes_actionbar, menu);
		// Keeps the menu and its items so updateMenuVisibility can toggle them later.
		optionsMenu = menu;
		shareItem = menu.findItem(R.id.menu_share);
		editItem = menu.findItem(R.id.menu_edit);
		deleteItem = menu.findItem(R.id.menu_delete);
		//disable sharing menu if no posts
		Logger.warn("showShareMenu["+showShareMenu);
		// Items are hidden when the program has no notes, since edit, delete and share all act on
		// the note under the pager.
		if(shareItem != null) {
			shareItem.setVisible(showShareMenu);
		}
		if(editItem != null) {
			editItem.setVisible(showShareMenu);
		}
		if(deleteItem != null) {
			deleteItem.setVisible(showShareMenu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.ac_image_pager, container, false);

		super.onCreate(savedInstanceState);

		// Starts on the first page; a saved "STATE_POSITION" overrides this after recreation.
		savedPosition = 0;
		if (savedInstanceState != null) {
			savedPosition = savedInstanceState.getInt("STATE_POSITION");
			Logger.warn("Restoring State");
		}

		// Theme-dependent drawable that Picasso uses as both the placeholder and the error image.
		noPhotoIconRes = ThemeManager.getThemeResourceId(activity, R.attr.personNoPhotoMenuIcon);

		pager = (ViewPager) rootView.findViewById(R.id.pager);
		pager.setOnPageChangeListener(createPageChangeListener());

		// isServiceEnabled returns true here; a subclass can override it to skip the program
		// spinner setup.
		if (isServiceEnabled()) {
			pagerService.setupSpinner(activity, programsListener);

		}

		// Needs pager, savedPosition and the injected repositories, so it runs last.
		reloadPages();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the spinner set up in onCreateView.
		pagerService.hideSpinner(activity);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Logger.warn("On options" + item.getItemId());
		// Handle item selection
		if (item.getItemId() == R.id.menu_edit) {
			Intent i = new Intent(activity, AddDayNotesActivity.class);
			DayNotes notes = ((DayNotesPagerAdapter) pager.getAdapter()).getCurrentNotes();
			i.putExtra("dayNotes.id", notes.getId());
			i.putExtra("dayId", notes.getDayId());
			startActivityForResult(i, 2039);
		} else if (item.getItemId() == R.id.menu_delete) {

			// Delete asks for confirmation first, and the note is looked up again when OK is
			// tapped, so the deleted note is the page shown at that moment.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(getString(R.string.journal_delete_confirmation_title)).setCancelable(true)
					.setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							DayNotes notes = ((DayNotesPagerAdapter) pager.getAdapter()).getCurrentNotes();
							dayNotesRepository.delete(notes);
							reloadPages();
							dialog.dismiss();
						}
					}).setNegativeButton(R.string.cancel_button_label, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
		} else if (item.getItemId() == R.id.menu_share) {
			// Goes through the listener so the profile check runs; the view argument is not read.
			shareClickListener.onClick(null);
		} else if(item.getItemId() == R.id.menu_add) {
			Intent i = new Intent(activity, AddDayNotesActivity.class);
			startActivityForResult(i, 2040);
		} else if (item.getItemId() == android.R.id.home) {
			activity.finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Remembers the page so that a reload from onActivityResult, after another screen returns,
		// reopens the same note.
		savedPosition = pager.getCurrentItem();
	}

	@Override
	public void onResume() {
		super.onResume();

		Logger.warn("Refreshing pager");

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Save the current pager position so it can be restored later
		if (pager != null) {
			Logger.warn("Saving state" + pager.getCurrentItem());
			outState.putInt("STATE_POSITION", pager.getCurrentItem());
			outState.putBoolean("showShareMenu", showShareMenu);
		}
	}

	private MenuItem shareItem;
	private MenuItem editItem;
	private MenuItem deleteItem;
	private MenuItem addItem;

	private int noPhotoIconRes;

	/**
	 * Without a profile, the registration screen opens with request code 1342 and sharing resumes
	 * in onActivityResult; with a profile, the dialog opens right away.
	 */
	View.OnClickListener shareClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// a user profile is needed before sharing
			if (userSession.getUserProfile() == null) {

				Intent i = new Intent(activity, AppConfigHolder.getConfiguration().getRegistrationActivityClass());
				startActivityForResult(i, 1342);

			} else {
				shareDayNotes();
			}
		}
	};

	/**
	 * Uses the note on the current page and the profile's user id, so both must exist when this
	 * runs.
	 */
	private void shareDayNotes() {
		DayNotes notes = ((DayNotesPagerAdapter) pager.getAdapter()).getCurrentNotes();
		ShareDayPostDialog dlg = new ShareDayPostDialog(activity, userSession.getUserProfile().getUserId(), notes);
		dlg.showDialog();
	}

	protected boolean isServiceEnabled() {
		return true;
	}

	protected ViewPager.OnPageChangeListener createPageChangeListener() {
		return new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// optionsMenu is null until the menu is created, so page changes before then
				// change nothing.
				if (optionsMenu != null) {
					updateMenuVisibility();
					// First applies the list-wide flag, then narrows share: it shows only when the
					// selected note has a non-empty photo path, so a note whose path is "" hides
					// share while edit and delete stay visible.
					MenuItem shareItem = optionsMenu.findItem(R.id.menu_share);
					if (shareItem != null) {
						DayNotes notes = ((DayNotesPagerAdapter) pager.getAdapter()).getCurrentNotes();
						if(notes.getPhotoPath() != null && notes.getPhotoPath().length() >0) {
							shareItem.setVisible(true);
						} else {
							shareItem.setVisible(false);
						}
					}
				}
			}
		};

	}

	protected void reloadPages() {
		List<? extends DayNotes> pages = dayNotesRepository.findByPid(dayService.getCurrentProgramId());
		// True only for a non-null, non-empty list.
		showShareMenu = pages != null && pages.size() > 0;
		// A new adapter on each reload makes the pager drop all old pages and rebuild from the
		// fresh list.
		pager.setAdapter(new DayNotesPagerAdapter(pages));
		// After a delete, savedPosition may point past the end; ViewPager clamps it to the last
		// page.
		pager.setCurrentItem(savedPosition);
		updateMenuVisibility();
	}

	void updateMenuVisibility() {
		// When called from onCreateView, the menu does not exist yet, so this does nothing until
		// onCreateOptionsMenu applies the flag itself.
		if (optionsMenu != null) {
			Logger.warn("menu not null showItemMenu="+showShareMenu);
			if(editItem != null) {
				editItem.setVisible(showShareMenu);
			}
			if(deleteItem != null) {
				deleteItem.setVisible(showShareMenu);
			}
			if(shareItem != null) {
				shareItem.setVisible(showShareMenu);
			}
			if(addItem != null) {
				addItem.setVisible(showShareMenu);
			}
		}
	}

	/**
	 * Set in onCreateOptionsMenu; the page listener and updateMenuVisibility test it for null.
	 */
	protected Menu optionsMenu;

	/**
	 * Builds one view per note on demand, reading the pager's current item and the fragment's
	 * activity and noPhotoIconRes.
	 */
	class DayNotesPagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;

		List<? extends DayNotes> notes;

		DayNotesPagerAdapter(List<? extends DayNotes> notes) {
			this.notes = notes;
			inflater = activity.getLayoutInflater();
		}

		/**
		 * Indexes the list with the pager's current page, so the list must hold at least that many
		 * notes.
		 */
		public DayNotes getCurrentNotes() {
			return notes.get(pager.getCurrentItem());
		}

		protected String getPhotoUrl(int position) {
			DayNotes notes = this.notes.get(position);
			String photoUrl = null;
			if (notes.getPhotoPath() != null && !"".equals(notes.getPhotoPath())) {
				photoUrl = "file://"+new File(notes.getPhotoPath()).getAbsolutePath();
			}

			return photoUrl;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the view that instantiateItem returned, so it can be removed directly.
			container.removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return notes.size();
		}

		@Override
		public float getPageWidth(int position) {
			// With one or two notes each page fills the width; with three or more each page takes
			// 88%, so the next page shows at the edge.
			int pageCount = getCount(); 
	        return (pageCount <= 2 ) ? 1f : 0.88f;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
			TextView dayNumber = (TextView) imageLayout.findViewById(R.id.dayNumber);
			TextView dayDate = (TextView) imageLayout.findViewById(R.id.dayDate);
			TextView dayNote = (TextView) imageLayout.findViewById(R.id.dayNotes);
			final LinearLayout notesOverlay = (LinearLayout) imageLayout.findViewById(R.id.notes_overlay);
			View imageContainer = imageLayout.findViewById(R.id.image_container);
			final DayNotes dayNotes = notes.get(position);

			// The date is formatted in the default locale from the note's millis; the day number
			// is dayId plus 1, so dayId 0 shows as day 1.
			dayDate.setText(DateFormat.getDateInstance().format(new Date(dayNotes.getTime())));
			dayNumber.setText(getString(R.string.workout_day, (dayNotes.getDayId()+1)));
			dayNote.setText(dayNotes.getNotes());
			
			// The overlay follows the action bar: visible when the bar shows, invisible but still
			// laid out when it is hidden; with no action bar, the layout's default stays.
			ActionBar actionBar = activity.getSupportActionBar();
			if(actionBar != null) {
				if(actionBar.isShowing()) {
					notesOverlay.setVisibility(View.VISIBLE);
				} else {
					notesOverlay.setVisibility(View.INVISIBLE);
				}
			}
			

			final String photoUrl = getPhotoUrl(position);
			// fit and centerInside scale the image into the view's bounds while keeping its aspect
			// ratio; a load failure is reported through onApiEvent with the URL.
			Picasso.with(activity)
					.load(photoUrl)
					.error(noPhotoIconRes)
					.placeholder(noPhotoIconRes)
					.fit()
					.centerInside()
					.into(imageView,
					new Callback() {
						@Override
						public void onSuccess() {
						}

						@Override
						public void onError() {
							onApiEvent(new KeyedValue("ImagePagerFragment", "Can't open file:" + photoUrl));

						}
					});

			// Tapping the image opens the full viewer with the photo URL, which may be null, and
			// the note id.
			imageContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent i = new Intent(getActivity(), ImageViewerActivity.class);
					i.putExtra("imagePath", photoUrl);
					i.putExtra("dayNotes.id", dayNotes.getId());
					startActivity(i);
				}
			});

			// The returned view is also the key object that isViewFromObject compares against.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * The adapter saves no state; the fragment keeps the page position itself.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

	}
}
