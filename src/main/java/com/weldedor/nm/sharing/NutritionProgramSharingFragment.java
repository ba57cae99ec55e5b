/*
 * Shows nutrition programs shared through the NutritionRequests API, loading them page by page as
 * the list scrolls, and gives the adapter the local programs from NutritionProgramDao.
 * onCreateView builds the adapter and scroll listener and asks for the first page. A page is kept
 * only if its token equals the fragment's order. Tapping a program opens its details when a
 * signed-in profile exists. Otherwise the fragment keeps the npid, opens sign-in with request
 * 1342, and opens the details when sign-in returns RESULT_OK. Search submits only letters, digits
 * and spaces to a results activity.
 */
package com.weldedor.nm.sharing;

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

import app.logging.Logger;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.payloads.NutritionListRequest;
import com.weldedor.droid90lib.api.payloads.SharedNutritionListHolder;
import com.weldedor.droid90lib.api.request.NutritionRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.sequence.EndlessScrollListener;
import com.weldedor.droid90lib.sequence.PagedScrollListener;
import com.weldedor.droid90lib.sequence.TokenEndlessScrollListener;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.nm.activity.NutritionProgramDetailsTabsActivity;
import com.weldedor.nm.activity.NutritionProgramSearchResultsActivity;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.nm.model.SharedNutritionProgramVo;
import com.weldedor.pm.activity.Refreshable;
import com.weldedor.pm.adapter.SharedProgramsAdapter;
import com.weldedor.pm.adapter.ViewCallback;
import com.weldedor.util.AppConfigHolder;

import java.util.List;

import javax.inject.Inject;

public class NutritionProgramSharingFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private SharedProgramsAdapter adapter;
	private EndlessScrollListener scrollListener;
	/**
	 * Listing key read from the arguments, such as "listTrending". It picks the scroll listener
	 * type and must match each page's token.
	 */
	private String order;
	private Refreshable updateListener;
	/**
	 * npid kept while the user signs in. It can read as 0 after restoreState, which
	 * onActivityResult treats the same as unset.
	 */
	private Long currentPid;

	@Inject
	NutritionProgramDao programDao;
	@Inject
	NutritionRequests apiService;
	private SearchView.OnQueryTextListener queryTextListener = null;;
	private SearchView.OnCloseListener closeListener = null;;

	public NutritionProgramSharingFragment() {
		// The fragment instance is kept across configuration changes, so its fields survive them.
		this.setRetainInstance(true);
	}

	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// getLong gives 0 when the key is missing, because onSaveInstanceState writes it only
			// when currentPid is set.
			currentPid = savedInstanceState.getLong("currentPid");
			order = savedInstanceState.getString("order");
		}
	}

	/**
	 * Results arrive in onProgramsLoaded through the schedulers from SchedulerTransformers. Errors
	 * are only logged, so a failed page adds nothing.
	 */
	private void loadSharedPrograms(final String cursor, final String order, final String q) {
		apiService.getNutritionList(new NutritionListRequest(cursor, order, q))
				.compose(SchedulerTransformers.schedulersTransformer())
				.subscribe(this::onProgramsLoaded, ErrorActions.getLogErrorAction());
	}

	public void setPid(long pid) {
		Logger.info("setting Pid" + pid);
		this.currentPid = pid;
	}

    public void onProgramsLoaded(SharedNutritionListHolder result) {
        // Drops pages for another listing. For example, order "listTrending" with token
        // "listNewest" is ignored.
        if(result != null  && order !=null && order.equals(result.token)){
            String newCursor = result.programs.getCursor();
            Logger.warn("New Cursor[" + newCursor);
            // Moves the listener's token forward, so the next loadMore asks for the following
            // page.
            scrollListener.setNextPageToken(newCursor);
            List<SharedNutritionProgramVo> sharedPrograms = result.programs.getNutritionSharedPrograms();
            Logger.warn("Programs[" + sharedPrograms);
            FragmentActivity fragmentActivity = this.getActivity();
            // Items are appended only while the fragment is attached to an activity.
            if (sharedPrograms != null && fragmentActivity != null) {
                this.adapter.addItems(sharedPrograms);
            }
        } else {
            Logger.info("order not matched by fragment");
        }
    }
	/**
	 * Needs the adapter, so it works only after onCreateView. onStart calls it again so local
	 * changes show on return.
	 */
	public void refreshProgramList() {
		Logger.info("refreshProgramList");
		this.adapter.setNutritionPrograms(programDao.getAllMap());
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Getting hold and handling search
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public SearchView.OnQueryTextListener getQueryTextListener() {
		// Created once and reused, so every SearchView gets the same listener.
		if (queryTextListener == null) {
			queryTextListener = new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextChange(String newText) {
					Logger.warn("newText[" + newText);
					return false;
				}

				@Override
				public boolean onQueryTextSubmit(String query) {
					boolean searchPerformed = false;
					// A null or empty query does nothing and returns false.
					if (query != null && query.length() > 0) {
						// validate that it only has alphanumeric characters
						String replacePattern = "[^a-zA-Z0-9 ]+";
						// For example, "abc-1" becomes "abc1". The lengths 5 and 4 differ, so the
						// toast is shown and no search runs.
						String newTxt = query.replaceAll(replacePattern, "");
						if (query.length() != newTxt.length()) {
							// Found forbbiden characters
							Toast.makeText(getActivity(), getString(R.string.invalid_chars), Toast.LENGTH_SHORT).show();
						} else {
							Intent intent = new Intent(getActivity(), NutritionProgramSearchResultsActivity.class);
							intent.putExtra("searchQuery", query);
							getActivity().startActivity(intent);
							searchPerformed = true;
						}
					}
					return searchPerformed;
				}
			};
		}
		return queryTextListener;
	}
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public SearchView.OnCloseListener getCloseListener() {
		if (closeListener == null) {
			// Returning false lets the SearchView run its default close behaviour.
			closeListener = () -> {
				return false;
			};
		}
		return closeListener;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.info("onActivityResult[" + resultCode);
		switch (requestCode) {
			// 1342 is the sign-in request started from onItemClick. Results for 4330, the details
			// screen, are not handled here.
			case 1342:
				if (resultCode == Activity.RESULT_OK) {
					if (currentPid != null && currentPid != 0 ) {
						Logger.info("currentPid" + currentPid);
						Intent intent = new Intent(getActivity(), NutritionProgramDetailsTabsActivity.class);
						intent.putExtra("npid", "" + currentPid);
						startActivityForResult(intent, 4330);
					}
				} else {
					Toast.makeText(this.getActivity(), R.string.programs_details_cancelled, Toast.LENGTH_LONG).show();
				}
				break;
            default:
                break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement Refreshable, or attaching fails with
			// ClassCastException.
			updateListener = (Refreshable) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement UpdateFragments");
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
        // Fills programDao, apiService and analyticsService. This must run before onCreate, which
        // uses analyticsService.
        EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyticsService.logSelectContent(new ScreenView("NutritionProgramSharingFragment"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The search menu is added only on API level 14 and above.
		if (android.os.Build.VERSION.SDK_INT >= 14) {
			inflater.inflate(R.menu.shared_program_actionbar, menu);
			MenuItem searchItem = menu.findItem(R.id.menu_search);
			if (searchItem != null) {
				SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
				searchView.setOnQueryTextListener(getQueryTextListener());
				searchView.setOnCloseListener(getCloseListener());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.warn("onCreateView");
		View view = inflater.inflate(R.layout.shared_programs_list, container, false);
		final ListView programsList = (ListView) view.findViewById(R.id.shared_programs);
		programsList.setOnItemClickListener(this);
		ViewCallback viewCallback = new ViewCallback() {
			@Override
			public void onBind(View v) {
				//nothing to do here
			}
		};
		this.adapter = new SharedProgramsAdapter(getActivity(), viewCallback);
		programsList.setAdapter(this.adapter);
		String query = null;
		restoreState(savedInstanceState);
		// Arguments, when present, replace the order restored from the saved state.
		if (this.getArguments() != null ) {
			this.order = this.getArguments().getString("order");
			query =  this.getArguments().getString("searchQuery");
		}
		final String searchQuery = query;
		// The trending listing pages with TokenEndlessScrollListener and every other listing with
		// PagedScrollListener. Both fetch with the current cursor, order and query.
		if (this.order != null && "listTrending".equals(order)) {
			scrollListener = new TokenEndlessScrollListener(){
				@Override
				public void loadMore() {
					loadSharedPrograms(getNextPageToken(), order , searchQuery );
				}
			};
		} else {
			scrollListener = new PagedScrollListener() {
				public void loadMore() {
					loadSharedPrograms(getNextPageToken(), order, searchQuery);
				}
			};
		}
		Logger.info("onResume");
		programsList.setOnScrollListener(scrollListener);
		// Fetches the first page right away instead of waiting for a scroll.
		scrollListener.loadMore();
		this.refreshProgramList();
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		NutritionProgramVo selected = (NutritionProgramVo) this.adapter.getItem(position);
		Intent intent = new Intent(getActivity(), NutritionProgramDetailsTabsActivity.class);
		AppPreferences prefs = new AppPreferences(this.getActivity());
		intent.putExtra("npid", "" + selected.getNpid());
        UserProfile profile = prefs.getUserProfile();
        // Counts as signed in only when a profile with a non-null user id is stored.
        if (profile != null && profile.getUserId() != null) {
            startActivityForResult(intent, 4330);
        } else {
            Intent loginIntent = new Intent(getActivity(), AppConfigHolder.getConfiguration().getSignInActivityClass());
            // Keeps the npid so onActivityResult can open this program after sign-in.
            this.setPid(selected.getNpid());
            startActivityForResult(loginIntent, 1342);
        }
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// order is saved only together with currentPid. Otherwise it comes back from the arguments
		// in onCreateView.
		if (this.currentPid != null){
			outState.putLong("currentPid", this.currentPid);
			outState.putString("order", this.order);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		this.refreshProgramList();
	}


}
