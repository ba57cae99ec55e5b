package com.weldedor.pm.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.payloads.SharedProgramsHolder;
import com.weldedor.droid90lib.api.payloads.SharedProgramsRequest;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.droid90lib.sequence.EndlessScrollListener;
import com.weldedor.droid90lib.sequence.PagedScrollListener;
import com.weldedor.droid90lib.sequence.TokenEndlessScrollListener;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.activity.ProgramDetailsTabsActivity;
import com.weldedor.pm.activity.ProgramSearchResultsActivity;
import com.weldedor.pm.activity.Refreshable;
import com.weldedor.pm.adapter.SharedProgramAdapter;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.SharedProgramVo;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;

/**
 * Fragment listing shared programs, loading further pages as the list scrolls.
 */
public class SharedProgramsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	@Inject
	ProgramShareRequests programApi;

	@Inject
	EventReporter eventTracker;

    @Inject
    ProgramDao programRepository;

	/**
	 * Created in onCreateView. onSharedProgramsLoaded writes the next cursor into it, so results
	 * are expected only after the view exists.
	 */
	private EndlessScrollListener scrollPager;

	/**
	 * Only filled from saved state. A null or zero value skips reopening the details screen after
	 * request 1342.
	 */
	private Long currentPid;

	private SharedProgramAdapter adapter;

	private Refreshable updateListener;

	/**
	 * Acts as the request token: a loaded page is kept only when its token equals this value.
	 */
	private String order;// TODO make this an enum or at least final

	/**
	 * Specific for ICS
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private SearchView.OnQueryTextListener queryTextListener = null;
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private SearchView.OnCloseListener closeListener = null;

	public SharedProgramsFragment() {
		// Empty constructor required for fragment subclasses
		// must remain public
		super();

		// A retained instance keeps order, adapter and listeners when the activity is recreated.
		// onCreate, and with it the screen-view event, runs once per instance rather than per
		// activity.
		this.setRetainInstance(true);

	}

	/**
	 * getLong yields 0 when "currentPid" was never saved, and order becomes null when "order" is
	 * absent.
	 */
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			currentPid = savedInstanceState.getLong("currentPid");
            order = savedInstanceState.getString("order");
		}

	}

	// No-op view callback handed to the adapter.
	static void access$2000(View view) {
	}

    /**
     * Drops null holders and any page whose token differs from the current order, such as a late
     * reply to an earlier order.
     */
    public void onSharedProgramsLoaded(SharedProgramsHolder newHolder) {
        if (newHolder == null || order == null || !order.equals(newHolder.token)) {
            Logger.info("order not matched by fragment");
            return;
        }
        // The cursor is stored even when programs are null or the fragment is detached, so the
        // next page still continues from it.
        String cursor = newHolder.programs.getCursor();
        Logger.warn("New Cursor[" + cursor);
        scrollPager.setNextPageToken(cursor);
        List<SharedProgramVo> programs = newHolder.programs.getSharedPrograms();
        Logger.warn("Programs[" + programs);
        FragmentActivity act = getActivity();
        // Programs are added only while an activity is attached.
        if (programs != null && act!=null) {
            adapter.addPrograms(programs);
        }
    }

	/**
	 * The result goes to onSharedProgramsLoaded on the schedulers set by the transformer. Failures
	 * are only logged and leave the cursor unchanged.
	 */
	public void fetchPrograms(String cursor, String order, String query) {
        SharedProgramsRequest request = new SharedProgramsRequest(cursor, order, query);
		programApi.getProgramList(request)
                .compose(SchedulerTransformers.<SharedProgramsHolder>schedulersTransformer())
                .subscribe(SharedProgramsResultAction.create(this), ErrorActions.createLogErrorAction("Getting list"));
	}

	/**
	 * Called from both onCreateView and onStart. Each call hands the installed programs, keyed by
	 * pid, to the adapter and then refreshes the list.
	 */
	public void refreshProgramList() {
        Logger.info("refreshProgramList");
		HashMap<String, ProgramVo> downloadedPrograms = programRepository
				.getProgramsByPid();
		adapter.setInstalledPrograms(downloadedPrograms);
		adapter.notifyDataSetChanged();
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public SearchView.OnQueryTextListener getQueryTextListener() {
		// Created once and reused, so every SearchView gets the same listener.
		if (queryTextListener == null) {

			queryTextListener = new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextChange(String newText) {
					Logger.warn("newText[" + newText);
					// Returning false leaves text changes to the SearchView's default handling.
					return false;
				}

				@Override
				public boolean onQueryTextSubmit(String query) {
					boolean handled = false;
					// A null or empty query returns false and starts nothing.
					if (query != null && query.length() > 0) {
						// Any character other than ASCII letters, digits and spaces is stripped. A
						// changed length means the query held such characters, e.g. "abs!" cleans
						// to "abs", 3 ≠ 4, so it is rejected.
						String cleaned = query.replaceAll("[^a-zA-Z0-9 ]+", "");
						boolean valid = query.length() == cleaned.length();
						if (!valid) {
							Toast.makeText(getActivity(),
									getString(R.string.invalid_chars),
									Toast.LENGTH_SHORT).show();
						} else {

							Intent intent = new Intent(getActivity(),
									ProgramSearchResultsActivity.class);
							intent.putExtra("searchQuery", query);
							getActivity().startActivity(intent);
							handled = true;
						}

					}
					return handled;
				}
			};
		}
		return queryTextListener;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public SearchView.OnCloseListener getCloseListener() {
		if (closeListener == null) {

			closeListener = new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {
					// Returning false keeps the SearchView's default close behaviour.
					return false;
				}
			};
		}
		return closeListener;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// for fragments! make sure you include this so onCreateOptionsMenu gets
		// called
		setHasOptionsMenu(true);
	}

	/**
	 * Receive the results from a previous call to {@link #startActivityForResult
	 * (Intent, int)}. This method will be called with the results from the
	 * activity, if any.
	 * 
	 * @param requestCode
	 *            The integer request code originally supplied to
	 *            startActivityForResult(), allowing you to identify who this
	 *            result came from.
	 * @param resultCode
	 *            The integer result code returned by the child activity through
	 *            its setResult().
	 * @param data
	 *            An Intent, which can return result data to the caller
	 *            (various data can be attached to Intent "extras").
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.info("onActivityResult[" + resultCode);
		switch (requestCode) {
		case 1342:
			// -1 is Activity.RESULT_OK; any other result shows the cancelled toast.
			if (resultCode == -1) {
                if (currentPid != null && currentPid !=0) {
                   Logger.info("currentPid"+ currentPid);
					Intent intent = new Intent(getActivity(),
							ProgramDetailsTabsActivity.class);
					// The pid travels as a String extra, e.g. 42 becomes "42".
					intent.putExtra("pid", "" + currentPid);
					// Request code 4330 has no case in the switch below, so its result falls to
					// default.
					startActivityForResult(intent,
                            4330);
				}

			} else {
				Toast.makeText(getActivity(),
						R.string.programs_details_cancelled, Toast.LENGTH_LONG)
						.show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Called when a fragment is first attached to its activity.
	 * {@link #onCreate(Bundle)} will be called after this.
	 * 
	 * @param activity
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The rethrown exception names the host activity in its message.
		try {
			// The host activity must implement Refreshable.
			updateListener = (Refreshable) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement UpdateFragments");
		}
	}

	/**
	 * This is called before onCreate(), when the Fragment is attached to
	 * its context.
	 * 
	 * You can use this to init your DI
	 * 
	 * @param context
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// do DI
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventTracker.logSelectContent(new ScreenView("ProgramSharingFragment"));

	}

	
	/**
     * Initialise the contents of the Activity's standard options menu. You
     * should place your menu items in to <var>menu</var>. For this method to be
     * called, you must have first called {code
     * #setHasOptionsMenu}. See
     * {link Activity#onCreateOptionsMenu(Menu) Activity.onCreateOptionsMenu}
     * for more information.
     * 
     * @param menu
     *            The options menu in which you place your items.
     * 
     * @param inflater inflater
     * 
     * @see #setHasOptionsMenu
     * @see #onPrepareOptionsMenu
     * @see #onOptionsItemSelected
     */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The search menu exists only on Ice Cream Sandwich and later; older versions get no
		// options items.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			inflater.inflate(R.menu.shared_program_actionbar, menu);
			final MenuItem menuSearch = menu.findItem(R.id.menu_search);
			if (menuSearch != null) {
				// The action view must be the support SearchView, or this cast throws.
				SearchView searchView = (SearchView) MenuItemCompat
						.getActionView(menuSearch);
				searchView.setOnQueryTextListener(getQueryTextListener());
				searchView.setOnCloseListener(getCloseListener());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.warn("onCreateView");
		View rootView = inflater.inflate(R.layout.shared_programs_list,
				container, false);
		ListView listView = (ListView) rootView
				.findViewById(R.id.shared_programs);

		listView.setOnItemClickListener(this);

		adapter = new SharedProgramAdapter(getActivity(),
                FragmentViewClickForwarder.getInstance());
		listView.setAdapter(adapter);
		// Saved state is read first, so arguments win. When arguments exist, order is replaced by
		// their "order" value even if that is null.
		restoreState(savedInstanceState);

        final String query;
        if (this.getArguments() != null) {
            order = this.getArguments().getString("order");
            query = this.getArguments().getString("searchQuery");
        } else {
            query = null;
        }
        // Only "listTrending" selects the trending listener; any other order, including null,
        // pages normally.
        if (order != null && "listTrending".equals(order)) {
            scrollPager = new TokenEndlessScrollListener() {
                @Override
                public void loadMore() {
                    // The field is read at load time, so each page request carries the order that
                    // is current at that moment.
                    fetchPrograms(getNextPageToken(), SharedProgramsFragment.this.order, query);
                }
            };
        } else {
            scrollPager = new PagedScrollListener() {
                @Override
                public void loadMore() {
                    fetchPrograms(getNextPageToken(), SharedProgramsFragment.this.order, query);
                }
            };
        }
		Logger.info("onResume");
		listView.setOnScrollListener(scrollPager);

		// The first page is requested right away instead of waiting for a scroll.
		scrollPager.loadMore();
		refreshProgramList();
		return rootView;

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Assumes every adapter item is a ProgramVo.
		ProgramVo item = (ProgramVo) adapter.getItem(position);
		Intent intent = new Intent(getActivity(),
				ProgramDetailsTabsActivity.class);
		intent.putExtra("pid", "" + item.getPid());
		startActivityForResult(intent, 4330);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// order is saved only together with a non-null currentPid.
		if (currentPid != null) {
			outState.putLong("currentPid", currentPid);
			outState.putString("order", order);
		}
	}

    @Override
	public void onStart() {
		super.onStart();
		// The stored programs are passed to the adapter again on every start.
		refreshProgramList();
	}

}
