/*
 * Shows shared-program search results for a query taken from the "searchQuery" extra and lets the
 * user search again from the action bar. Each accepted query goes through refresh, which strips
 * it, retitles the screen and replaces the results fragment with a new one that carries the query
 * in its arguments. The query field survives recreation through the saved instance state, while
 * the fragment manager restores the results fragment.
 */
package com.weldedor.pm.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.fragment.SharedProgramsSearchFragment;

public class ProgramSearchResultsActivity extends BaseActivity implements Refreshable {

    private String searchQuery;
    private MenuItem searchMenuItem;

    protected Fragment createResultsFragment() {
        return new SharedProgramsSearchFragment();
    }

    /**
     * Show the results for the current search query
     */
    @Override
    public void refresh() {
        if (searchQuery != null) {
            // strip bad characters
            searchQuery = searchQuery.replaceAll("[^a-zA-Z0-9 ]+", "");
            setTitle(getString(R.string.search_results) + searchQuery);

            Fragment fragment = createResultsFragment();
            Bundle args = new Bundle();
            args.putString("order", "listSearch");
            args.putString("searchQuery", searchQuery);
            fragment.setArguments(args);

            // Each search is pushed on the back stack, but onBackPressed finishes the whole screen
            // rather than popping an entry.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .addToBackStack(null).commit();
        }
    }


    SearchView.OnQueryTextListener queryListener = null;
    /**
     * Builds one listener on first use and returns that same listener afterwards.
     */
    public SearchView.OnQueryTextListener observeLocation() {
        if (queryListener == null) {
            queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    boolean wasSet = false;
                    if (query != null && query.length() > 0) {
                        String cleanQuery = query.replaceAll("[^a-zA-Z0-9 ]+", "");
                        // A query that loses characters when cleaned is refused with a toast:
                        // "abs#2" cleans to "abs2", so lengths 5 and 4 differ; returning false
                        // then leaves the submit to the search view's default handling.
                        if (query.length() != cleanQuery.length()) {
                            Toast.makeText(ProgramSearchResultsActivity.this, getString(R.string.invalid_chars), Toast.LENGTH_SHORT).show();
                        } else {
                            searchQuery = query;
                            refresh();
                            // Collapses the search box after a successful submit; searchMenuItem
                            // is set in onCreateOptionsMenu.
                            MenuItemCompat.collapseActionView(searchMenuItem);
                            wasSet = true;
                        }
                    }
                    return wasSet;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            };
        }
        return queryListener;

    }

    SearchView.OnCloseListener closeListener = null;
    public SearchView.OnCloseListener initToolbar() {
        if (closeListener == null) {
            closeListener = new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Returning false lets the search view carry out its default close.
                    return false;
                }
            };
        }
        return closeListener;

    }

    /**
     * User has clicked the back button
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment);

        // A fresh start loads results at once; with no extra the query is null and refresh shows
        // nothing.
        if (savedInstanceState == null) {
            this.searchQuery = getIntent().getStringExtra("searchQuery");
            refresh();
        } else {
            // After recreation only the query is read back, since the results fragment has already
            // been restored.
            searchQuery = savedInstanceState.getString("searchQuery");
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.shared_program_actionbar, menu);

        // hook up the search view listeners
        searchMenuItem = menu.findItem(R.id.menu_search);
        // Requires the menu's search item to carry a support SearchView as its action view.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(observeLocation());
        searchView.setOnCloseListener(initToolbar());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May be null when no query was ever set; onCreate reads it back.
        outState.putString("searchQuery", searchQuery);
    }

}
