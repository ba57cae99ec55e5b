/*
 * Runs the app's main screen: a navigation drawer beside one fragment container whose content is
 * swapped by creating fragment classes reflectively. onCreate inflates the layout, injects the
 * preferences and navigation router, wires the drawer toggle and menu listener, shows the program
 * and day selection fragment on a fresh start, and may start a background service that fetches the
 * user profile. Drawer taps go through handleNavigationItem, which asks the router for a fragment
 * class and hands it to showFragment; reload and refresh reuse that same path. An index and the
 * activity title are carried across recreation in the instance-state bundle.
 */
package com.weldedor.droid90lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.fragment.WorkoutProgramAndDaySelectionFragment;
import com.weldedor.droid90lib.service.RetrieveProfileService;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.service.NavigationRouter;
import com.weldedor.pm.activity.GoToProgramsUpdateFragmentsListener;

import javax.inject.Inject;

import app.logging.Logger;

public abstract class BaseMainActivity extends BaseActivity implements GoToProgramsUpdateFragmentsListener {

    /**
     * Set by the component inject call in onCreate and read there to decide whether the profile
     * service must be started; it is null before that call.
     */
    @Inject
    protected AppPreferences profileRepository;

    /**
     * Points at the fragment most recently created by showFragment, assigned before its
     * transaction is committed, so it can refer to a fragment that is not attached yet.
     */
    private Fragment currentFragment;
    private boolean fragmentReplaced = false;
    /**
     * Saved, restored and logged; the shown code only changes it through restoration, so on a
     * fresh start it stays 0.
     */
    private int currentFragmentIndex = 0;

    /**
     * Maps drawer menu item ids to fragment classes; a null result marks an item that is not a
     * screen and sends it to the options-menu handling instead.
     */
    @Inject
    NavigationRouter fragmentMapper;

    /**
     * Returns the container to the program and day selection fragment, the same screen shown on a
     * fresh start.
     */
    @Override
    public void reload() {
        showFragment(WorkoutProgramAndDaySelectionFragment.class);
    }

    /**
     * Builds the fragment with Class.newInstance, which needs an accessible no-argument
     * constructor, and commits it into R.id.fragment_container. Any exception, including a failed
     * instantiation or a commit refused by the fragment manager, is caught and reported through
     * appService; the container then keeps its previous fragment.
     */
    public void showFragment(Class<? extends Fragment> clazz) {
        Logger.warn("CloseDrawer select[" + clazz);
        try {

            currentFragment = clazz.newInstance();
            // Each fragment gets an empty Bundle, so getArguments returns a non-null bundle with
            // no keys rather than null.
            Bundle args = new Bundle();
            currentFragment.setArguments(args);
            FragmentManager manager = getSupportFragmentManager();
            // Null when nothing is attached to the container yet, which selects the add branch
            // below.
            Fragment baseFragment = manager.findFragmentById(R.id.fragment_container);
            // The first fragment is added, later ones replace whatever is in the container; none
            // is put on the back stack, so Back leaves the app.
            if (baseFragment != null) {
                Logger.warn("Removing existing fragment [" + baseFragment.getClass().getName());
                manager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.fragment_container, currentFragment)
                        .commit();
            } else {
                Logger.warn("Adding fragment [" + currentFragment.getClass().getName());
                manager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(R.id.fragment_container, currentFragment)
                        .commit();
            }
            fragmentReplaced = true;
        } catch(Exception e) {
            appService.reportError(new ErrorReport("MainActivity", "Can't create menu item", e));
        }
    }

    /**
     * Titles the toolbar with the tapped item before anything else, so the title changes even when
     * no fragment is shown. A mapped id swaps the fragment; an unmapped one closes the drawer and
     * returns whatever the options-menu handling returns, so true marks the item as selected in
     * the NavigationView.
     */
    boolean handleNavigationItem(DrawerLayout drawer, MenuItem item) {
        boolean consumed = true;
        int id = item.getItemId();
        toolbar.setTitle(item.getTitle());

        // Raw Class from the router; a class that is not a Fragment fails the cast inside
        // showFragment and is reported there.
        Class fragmentClazz = fragmentMapper.fragmentClassForNavId(id);

        if (fragmentClazz != null) {
            showFragment(fragmentClazz);
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.closeDrawer(GravityCompat.START);
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }


    /**
     * Replaces the visible fragment with a fresh instance of the same class so it reloads its
     * state from scratch; the old instance's arguments are not carried over, because showFragment
     * supplies an empty bundle. Does nothing when the container is empty.
     */
    @Override
    public void refresh() {
        Logger.warn("MainActivity updating fragment index[" + currentFragmentIndex);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (shown != null) {
            showFragment(shown.getClass());
        }
    }

    /**
     * An open drawer consumes the Back press; only with the drawer closed does Back reach the
     * default handling.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Must run before showFragment and the profile check below, which use injected fields, and
        // before any drawer tap reaches fragmentMapper.
        EFTBaseApp.getComponent().inject(this);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // syncState aligns the toolbar icon with the drawer's current open or closed state, which
        // matters when the activity is recreated with the drawer restored open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(item -> handleNavigationItem(drawer, item));

        // After recreation the fragment manager restores the previous fragment itself, so
        // showFragment runs only on a fresh start and the restore branch just reads back the saved
        // index and title.
        if (savedInstanceState == null) {
            showFragment(WorkoutProgramAndDaySelectionFragment.class);
        } else {
            currentFragmentIndex = savedInstanceState.getInt("currentFragmentIndex");
            setTitle(savedInstanceState.getCharSequence("currentFragmentTitle"));
            Logger.warn("Background Fragment CloseDrawer currentIndex[" + currentFragmentIndex);
        }

        // The profile fetch starts only when no profile is stored and the preferences still allow
        // a check; a failure to start the service is reported instead of thrown.
        if (profileRepository.getUserProfile() == null && profileRepository.shouldCheckProfile()) {
            try {
                Intent intent = new Intent(this, RetrieveProfileService.class);
                startService(intent);
            } catch (Exception e) {
                appService.reportError(new ErrorReport("MainActivity", "Can't get profiles, intent failed", e));
            }
        }
    }

    /**
     * Reads the same two keys as the restore branch in onCreate, so on recreation the index and
     * title are set twice with the same values.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentFragmentIndex = savedInstanceState.getInt("currentFragmentIndex");
        setTitle(savedInstanceState.getCharSequence("currentFragmentTitle"));
    }

    /**
     * These keys must match the ones read in onCreate and onRestoreInstanceState; a renamed key
     * would read back 0 and a null title.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("currentFragmentIndex", currentFragmentIndex);
        savedInstanceState.putCharSequence("currentFragmentTitle", getTitle());
    }
}
