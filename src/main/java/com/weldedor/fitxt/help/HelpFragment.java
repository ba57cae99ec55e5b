/*
 * Fragment that lists help entries in a RecyclerView and starts an outside action when an entry is
 * clicked. onAttach injects helpItemsService through the application component, onCreateView
 * builds the adapter with onHelpItemSelected as its click callback, and onViewCreated then fills
 * the adapter from the service. A click is routed by the item's position field to a web page, a
 * community page, a support email, a store listing or a feedback email, each started through
 * withActivity.
 */
package com.weldedor.fitxt.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.adapter.HelpItemsAdapter;
import com.weldedor.fitxt.service.HelpItemsService;
import com.weldedor.util.AppConfigHolder;

import javax.inject.Inject;

import rx.functions.Action1;

public class HelpFragment extends BaseFragment
{

	private Action1<HelpItemsService.HelpItem> itemClickListener;
	private HelpItemsAdapter adapter;

	@Inject
	HelpItemsService helpItemsService;

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public HelpFragment()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_helpitem_list,
				container, false);

		// Set the adapter
		if (view instanceof RecyclerView)
		{
			Context context = view.getContext();
			RecyclerView recyclerView = (RecyclerView) view;

			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			itemClickListener = this::onHelpItemSelected;
			adapter = new HelpItemsAdapter(itemClickListener);
			recyclerView.setAdapter(adapter);
		}
		return view;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// onAttach runs before onCreateView and onViewCreated, so helpItemsService is set by the
		// time the adapter is filled.
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter.setItems(helpItemsService.getHelpItems());
	}

	void onHelpItemSelected(HelpItemsService.HelpItem item) {
		int position = item.getPosition();
		// Dispatch uses the item's own position value, not the adapter row; position 4 and any
		// unlisted value fall to the empty default and do nothing.
		switch (position) {
			case 0:
				Uri uri = Uri.parse("http://www.fitnessapp.example/?tag=faq");
				withActivity(o -> {
					o.startActivity(new Intent(Intent.ACTION_VIEW,
							uri));
				});
				break;
			case 1:
				Uri uri2 = Uri.parse("https://plus.google.com/u/0/communities/000000000000000000000");
				withActivity(o -> {
					o.startActivity(new Intent(Intent.ACTION_VIEW,
							uri2));
				});
				break;
			case 2:
				withActivity(this::openSupport);
				break;
			case 3:
				withActivity(o -> {
					try
					{
						final String market = AppConfigHolder.getConfiguration().getMarketUrl();
						Uri marketUri;
						// A configured store URL containing "play" is replaced by a market details
						// link for this app's package; any other URL is opened as given.
						if (market.contains("play"))
						{
							marketUri = Uri.parse("market://details?id=" + o.getPackageName());
						} else {
							marketUri = Uri.parse(market);
						}
						o.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
					} catch (Exception e)
					{
						Toast.makeText(o, "Couldn\'t launch the market", Toast.LENGTH_LONG).show();
					}
				});

				break;
			case 5:
				withActivity(this::openFeedback);
				break;
			default:
		}
	}

	void openSupport(BaseActivity context) {
		context.startActivity(helpItemsService.createQuestionEmailIntent());
	}

	void openFeedback(BaseActivity context) {
		context.startActivity(helpItemsService.createBetaRequestIntent());
	}

}
