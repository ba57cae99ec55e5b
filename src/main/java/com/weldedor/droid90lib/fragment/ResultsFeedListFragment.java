/*
 * Shows a paged feed of user posts. onCreateView attaches a FeedPager as the list's scroll
 * listener and asks it for the first page at once. Each response comes back through
 * ResultsFeedCallback and FeedPager to onFeedLoaded, which stores the next-page cursor, appends
 * the posts and reports progress 100. The adapter is created in onViewCreated, after the first
 * request has already been sent from onCreateView, and onFeedLoaded relies on it.
 * onProgressChanged turns progress codes into loading-indicator and list-clearing steps.
 */
package com.weldedor.droid90lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.adapter.DayNotesAdapter;
import com.weldedor.droid90lib.analytics.Marker;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.KeyedValue;
import com.weldedor.droid90lib.api.payloads.PostsFeedTransportHolder;
import com.weldedor.droid90lib.api.payloads.QueryHolder;
import com.weldedor.droid90lib.api.request.FeedRequests;
import com.weldedor.droid90lib.model.DayNotesPost;
import com.weldedor.droid90lib.model.PostsFeedTransportVo;
import com.weldedor.droid90lib.model.Progress;
import com.weldedor.droid90lib.sequence.EndlessScrollListener;
import com.weldedor.droid90lib.sequence.TokenEndlessScrollListener;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.util.AppConfigHolder;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import app.logging.Logger;

public class ResultsFeedListFragment extends BaseFragment {
	private DayNotesAdapter adapter;

	private EndlessScrollListener pager;

	@Inject
	EventReporter analyticsService;
	@Inject
	FeedRequests feedApi;
	private BaseActivity activity;

	private ListView feedList;

	/**
	 * When the feed or its post list is null, only a warning is logged; the cursor and the list
	 * stay as they were.
	 */
	public void onFeedLoaded(final PostsFeedTransportHolder response) {
		PostsFeedTransportVo transport = response.feed;
		if (transport != null && transport.getUserPosts() != null) {
			// The cursor is stored before the posts are appended, so the next loadMore asks for
			// the page after this one.
			pager.setNextPageToken(transport.getCursor());
			String lastAuthor = "";
			// On the first page, consecutive posts by the same user are dropped
			if (adapter.isEmpty()) {
				// Removal goes through the iterator and edits the transport's own list in place,
				// which avoids ConcurrentModificationException. For example, authors A, A, B, A
				// become A, B, A, because only runs that sit next to each other shrink. Later
				// pages are appended without this filter.
				for (Iterator<DayNotesPost> it = transport.getUserPosts()
						.iterator(); it.hasNext(); ) {
					DayNotesPost next = it.next();
					if (lastAuthor.equals(next.getUserId())) {
						it.remove();
					} else {
						lastAuthor = next.getUserId();
					}
				}
			}
			adapter.addNotes((transport.getUserPosts()));
			// Progress 100 with no error hides the loading indicator through onProgressChanged.
			onProgressChanged(new Progress(100, "List Download complete",
					false));
		} else {
			Logger.warn("Empty transport");
		}
	}

	public void openProfileCreation(final Marker event) {
		// Starts the configured profile activity with request code 663; onActivityResult checks
		// for the same number.
		Intent launchNextActivity = new Intent(getActivity(), AppConfigHolder
				.getConfiguration().getProfileActivityClass());
		startActivityForResult(launchNextActivity, 663);
	}

	public void onProgressChanged(Progress loadProgressEvent) {

		// An error event passes its message to onApiEvent with a long toast duration and empties
		// the list.
		if (loadProgressEvent.error) {
			onApiEvent(new KeyedValue(loadProgressEvent.message,
					Toast.LENGTH_LONG));
			adapter.clear();
			adapter.notifyDataSetChanged();
		} else {
			// Without an error, 0 shows loading, 200 empties the list, and 100 hides loading; any
			// other value does nothing.
			if (loadProgressEvent.progress == 0) {
				showLoading();
			} else if (loadProgressEvent.progress == 200) {
				adapter.clear();
				adapter.notifyDataSetChanged();
				loadProgressEvent.progress = 100;
			} else if (loadProgressEvent.progress == 100) {
				hideLoading();

			}
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registers the options menu so that onOptionsItemSelected receives the home item.
		setHasOptionsMenu(true);

	}

	@Override
	public void onActivityResult(int requesCode, int resultCode, Intent data) {
		super.onActivityResult(requesCode, resultCode, data);
		Logger.warn("Profile Creation requesCode" + requesCode);
		// 663 with RESULT_OK redraws the rows, and 663 with any other result does nothing. Only a
		// different request code shows the cancellation toast.
		if (663 == requesCode) {

			if (resultCode == Activity.RESULT_OK) {
				adapter.notifyDataSetChanged();

			}
		} else {
			Toast.makeText(activity, "Profile Creation Cancelled",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);

		try {
			// Unlike the popularity fragment, this one fails attachment when the host is not a
			// BaseActivity, rethrowing with the host's description in the message.
			activity = (BaseActivity) act;
		} catch (ClassCastException e) {
			throw new ClassCastException(act.toString()
					+ " must implement ActionBar");
		}
	}

	@Override
	public void onAttach(Context con) {
		super.onAttach(con);
		// Injection here comes before onCreate, which uses analyticsService.
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyticsService.logSelectContent(new ScreenView(
				"ResultsFeedListFragment"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.results_feed_list, container, false);

		feedList = (ListView) v.findViewById(R.id.shared_programs);

		// The first request uses whatever token a new pager starts with. Later pages are requested
		// by the scroll listener.
		pager = new FeedPager();
		feedList.setOnScrollListener(pager);
		pager.loadMore();

		return v;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Logger.warn("On options" + item.getItemId());
		switch (item.getItemId()) {
			case android.R.id.home:
				// Home closes the host activity.
				activity.finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);

		}
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		// The adapter gets this fragment as well as the host activity. It is created here rather
		// than in onCreateView, so onFeedLoaded must not run before this point.
		adapter = new DayNotesAdapter((BaseActivity) getActivity(), this,
				new ArrayList<DayNotesPost>());
		feedList.setAdapter(adapter);
	}

	// Requests the next feed page when the list scrolls near its end, while the server gives a cursor
	class FeedPager extends TokenEndlessScrollListener {

		@Override
		public void loadMore() {
			// Each call makes a new subscription using the current token. Pages arrive through
			// ResultsFeedCallback and forwardFeed; errors are only logged, so a failed page leaves
			// the list unchanged.
			feedApi.getFeedEntries(new QueryHolder(getNextPageToken()))
					.compose(
							SchedulerTransformers
									.<PostsFeedTransportHolder>schedulersTransformer())
					.subscribe(ResultsFeedCallback.create(this),
							ErrorActions.getLogErrorAction());
		}

		/**
		 * Bridges to the outer fragment, because ResultsFeedCallback holds only a reference to the
		 * pager.
		 */
		void forwardFeed(PostsFeedTransportHolder response) {
			onFeedLoaded(response);
		}
	}

}
