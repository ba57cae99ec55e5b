/*
 * Base fragment for program lists. A subclass supplies the list adapter, and this class wires it
 * to a ListView, to a search view in the options menu and to results from the activities it
 * starts. Search text is pushed into the adapter's filter on every change or submit. The query and
 * the selected program id are saved with instance state. A returning result may reopen that
 * program's details screen or refresh the list. The host activity must be both a Refreshable and a
 * BaseActivity.
 */
package com.weldedor.pm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.activity.ProgramDetailsActivity;
import com.weldedor.pm.activity.Refreshable;
import com.weldedor.pm.adapter.SearchableAdapter;

import javax.inject.Inject;

public abstract class BaseProgramListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Inject
    AppPreferences storage;
    protected ListView listView;
    Refreshable updateListener;
    private BaseActivity activity;
    SearchView.OnQueryTextListener queryTextListener = null;
    SearchView.OnCloseListener closeListener = null;
    SearchView searchView = null;
    /**
     * Id of the program to open when an activity returns; null or 0 means nothing to open.
     */
    Long currentProgramId;

    public BaseProgramListFragment() {
        // A retained instance keeps fields such as currentProgramId when the host activity is
        // recreated.
        setRetainInstance(true);
    }
    private void restoreState(Bundle savedInstanceState)
    {
        if (savedInstanceState!=null)
        {
            if (searchView != null)
            {
                // Passing false sets the restored query without submitting it.
                searchView.setQuery(savedInstanceState.getString("query"), false);
                searchView.setIconified(true);
            }
            // Bundle.getLong returns 0 when the key was never saved, and the result handler treats
            // 0 as no program.
            currentProgramId = savedInstanceState.getLong("currentPid");
        }
    }
    /**
     * The adapter must be a SearchableAdapter, because refreshing and filtering cast the list's
     * adapter to that type.
     */
    protected abstract SearchableAdapter createAdapter();
    public void refreshProgramList()
    {
        app.logging.Logger.info("refreshProgramList");
        // Does nothing until onCreateView has set the list and its adapter.
        if (listView!=null && listView.getAdapter()!=null)
        {
            SearchableAdapter sa = (SearchableAdapter)listView.getAdapter();
            sa.refresh();
        }
    }

    public SearchView.OnQueryTextListener getQueryTextListener() {
        // Built once and cached, so the same listener is reused each time the menu is inflated.
        if (queryTextListener==null)
        {
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submitting filters the list exactly as typing does.
                    return onQueryTextChange(s);
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    if (listView!=null && listView.getAdapter()!=null) {
                        ((SearchableAdapter)listView.getAdapter()).getFilter().filter(s);
                    }return true;
                }
            };
        }
        return queryTextListener;
    }

    public SearchView.OnCloseListener getCloseListener() {
        if (closeListener == null) {
            closeListener = new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Returning false leaves SearchView's default close behaviour in place.
                    return false;
                }
            };
        }
        return closeListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Needed so onCreateOptionsMenu runs and the search item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        app.logging.Logger.debug("onActivityResult[" + resultCode);
        switch (requestCode)
        {
            case 1342: {

                // On success, request code 1342 opens the details screen for currentProgramId and
                // asks for its result under code 4330, so coming back from that screen refreshes
                // the list.
                if (resultCode == Activity.RESULT_OK) {
                    //NULL Program ID means NO OP.
                    if (currentProgramId != null && currentProgramId != 0L) {
                        app.logging.Logger.debug("currentPid" + currentProgramId);
                        Intent intent = new Intent(activity,
                                ProgramDetailsActivity.class);
                        intent.putExtra("pid", "" + currentProgramId);
                        startActivityForResult(intent, 4330);

                    }
                } else {
                    Toast.makeText(activity,
                            "Details Cancelled", Toast.LENGTH_LONG).show();
                }
            } break;
            case 3440:
                refreshProgramList();
                break;
            // Codes 4330 and 3440, as well as any unknown code, all end in a list refresh.
            case 4330:
            default:
                refreshProgramList();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Both casts are inside the try, so an activity that is missing either type gets a
            // ClassCastException with the message below.
            this.updateListener = (Refreshable) activity;
            this.activity = (BaseActivity)activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString()
                    + " must implement UpdateFragments");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds preferences from the activity stored in onAttach, which runs before onCreate.
        storage = new AppPreferences(activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.program_list_menu, menu);
        MenuItem search = menu.findItem(R.id.menu_search);
        searchView = (SearchView) MenuItemCompat.getActionView(search);
        searchView.setOnQueryTextListener(getQueryTextListener());
        searchView.setOnCloseListener(getCloseListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.program_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.programListView);
        // Restores currentProgramId and, if the menu already exists, the query before the adapter
        // is attached.
        restoreState(savedInstanceState);
        listView.setAdapter(createAdapter());
        listView.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (searchView != null) {
            // The keys query and currentPid must match the ones read in restoreState.
            outState.putString("query", searchView.getQuery().toString());
        }
        if (currentProgramId!=null) {
            outState.putLong("currentPid", currentProgramId);
        }
    }
}
