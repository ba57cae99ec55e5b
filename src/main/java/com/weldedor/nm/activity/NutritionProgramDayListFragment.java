/*
 * Shows the food-type portions of one nutrition program in an adapter-backed sortable list, opens
 * the details screen for a tapped row or a new entry, and saves the shown order back to the store.
 * The program id comes from the npid argument on a fresh start or from saved state. loadData
 * creates an empty adapter, and onStart fills it through loadDays, so the store is read again each
 * time the fragment starts. Saving writes the adapter's current order, so drag changes persist
 * only when the save menu item is chosen.
 */
package com.weldedor.nm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.adapter.NutritionProgramDayAdapter;
import com.weldedor.nm.data.FoodTypePortionDao;
import com.weldedor.nm.model.FoodTypePortionVo;
import com.weldedor.pm.activity.SortableListFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This drop-sort-list view shows a list of food types in a specific order, and allows the order to be changed by the
 * user using drag-and-drop.
 *
 */
public class NutritionProgramDayListFragment extends SortableListFragment<FoodTypePortionVo, NutritionProgramDayAdapter> {

    /**
     * Both injected fields are set in onAttach, before onCreate uses the tracker to log the screen
     * view.
     */
    @Inject
    FoodTypePortionDao programDayStore;
    @Inject
    EventReporter tracker;
    /**
     * The program id for the list program.
     */
    private long programId;
    /**
     * The days.
     */
    private ArrayList<FoodTypePortionVo> days;

    public NutritionProgramDayListFragment() {
        super(0, 0);
    }

    /**
     * Opens the food-type details screen with request code 889. The program id is always passed,
     * but the food type id is passed only when it is non-null, so null means a new entry.
     */
    private void startFoodTypeDetails(Long foodTypeId) {
        Intent i = new Intent(getActivity(), FoodTypeDetailsActivity.class);
        Bundle b = new Bundle();
        b.putLong("npid", programId);
        if (foodTypeId != null) {
            b.putLong("ftid", foodTypeId);
        }
        i.putExtras(b);
        startActivityForResult(i, 889);
    }

    /**
     * With no program id (0) nothing is loaded. Otherwise days is replaced with the store's rows,
     * and an existing adapter is emptied before being refilled, so rows are not duplicated on each
     * start.
     */
    private void loadDays() {
        if (programId != 0L) {
            days = new ArrayList<FoodTypePortionVo>(programDayStore.findByNutritionProgram(programId));
            if (adapter != null) {
                adapter.clear();
                adapter.addAll(days);
            }
        }

    }

    /**
     * Collects items in adapter position order, so index 0 is the first shown row, and hands the
     * whole list to replaceAll for this program.
     */
    public void saveDays() {
        NutritionProgramDayAdapter adapter = getAdapter();
        if (adapter != null) {
            ArrayList<FoodTypePortionVo> daysToSaved = new ArrayList<FoodTypePortionVo>();
            for (int i=0; i < adapter.getCount(); i++) {
                daysToSaved.add(adapter.getItem(i));
            }

            programDayStore.replaceAll(programId, daysToSaved);
        } else {
            Toast.makeText(getActivity(), "No list adapter", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // A zero or missing npid argument leaves programId at 0, which makes loadDays a no-op.
        if(savedInstanceState==null){
            Bundle bundle = getArguments();
            if (bundle != null && bundle.getLong("npid") != 0L){
                programId = bundle.getLong("npid");
            }
        } else {
            restoreState(savedInstanceState);
        }
        // A new empty adapter is made on every call; its rows arrive later, from loadDays in
        // onStart.
        adapter = new NutritionProgramDayAdapter(getActivity());
        setListAdapter(adapter);
    }

    /**
     * The keys mPid and mDays must match the ones written in onSaveInstanceState.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            programId = savedInstanceState.getLong("mPid");
            days = (ArrayList<FoodTypePortionVo>) savedInstanceState.getSerializable("mDays");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // this will get us access to onCreateOptionsMenu
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.logSelectContent(new ScreenView("NutritionProgramDayDSLVFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.nutrition_program_day_reorder_actionbar, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The position indexes the adapter, the order shown after any drag or fling.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long ignored) {
        startFoodTypeDetails(getAdapter().getItem(position).getFtid());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rc;
        // Home closes the host activity and reports the item as handled, without calling super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            rc = true;
        } else {
            if (item.getItemId() == R.id.menu_add_day) {
                startFoodTypeDetails(null);
            } else if (item.getItemId() == R.id.menu_save) {
                saveDays();
            }

            // The add and save items still fall through to super, and super's result is what gets
            // returned.
            rc = super.onOptionsItemSelected(item);
        }

        return rc;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            outState.putLong("mPid", programId);
            outState.putSerializable("mDays", days);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        loadDays();
    }


}
