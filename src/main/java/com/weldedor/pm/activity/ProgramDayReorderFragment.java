/*
 * Drag-sortable list of program days, each holding workout groups, that the user can reorder,
 * extend, bulk-swap and save. loadData takes the program id and day list from the fragment
 * arguments on a fresh start, or from saved state after recreation. It then builds a
 * DayReorderAdapter over that list, with this fragment as its PositionedActivity. setPosition
 * stores the row that a later onActivityResult fills with the returned workout groups. Menu
 * actions add an empty day, swap one workout group for another across all days, or write the
 * adapter's order through replaceProgramDays.
 */
package com.weldedor.pm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.adapter.DayReorderAdapter;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.dialog.SwapWorkoutDialog;
import com.weldedor.pm.dialog.WorkoutGroupSwapListener;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupVo;

import java.util.ArrayList;

import javax.inject.Inject;

public class ProgramDayReorderFragment extends SortableListFragment<ProgramDayWorkoutGroupVo, DayReorderAdapter> implements PositionedActivity {
    /**
     * Saved and restored with instance state, so a result that arrives after the fragment is
     * recreated still updates the row chosen before the activity started.
     */
    int currentPosition;
    public int getCurrentPosition() {
        return currentPosition;
    }
    @Override
    public void setPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Inject
    ProgramDayWorkoutGroupDao programRepository;
    /**
     * Stays 0 unless the arguments carry a nonzero programId; saveProgram passes it to
     * replaceProgramDays unchanged.
     */
    private long programId;

    @Inject
    EventReporter analyticsService;

    public ProgramDayReorderFragment() {
        // The base constructor already sets an arguments bundle holding the header and footer
        // counts, both 0 here.
        super(0,0);
    }

    private ArrayList<ProgramDayWorkoutGroupVo> days;
    @Override
    public void loadData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null && args.getLong("programId") != 0)
                programId = args.getLong("programId");
            // Without a pdwgs entry, days stays null and is handed to the adapter as it is.
            if (args != null)
                days = (ArrayList<ProgramDayWorkoutGroupVo>)args.getSerializable("pdwgs");
        } else {
            restoreState(savedInstanceState);
        }

       
        // The base class calls loadData from onCreateView, so each new view gets a new adapter
        // over days. Passing this lets the adapter reach setPosition and startActivityForResult.
        adapter = new DayReorderAdapter(getActivity(), days, this);
        setListAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // These keys must match the ones restoreState reads.
            outState.putLong("mPid", programId);
            outState.putInt("mPosition", currentPosition);
            outState.putSerializable("mDays", days);

        }
    }

    public void restoreState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null) {
            programId = savedInstanceState.getLong("mPid");
            currentPosition = savedInstanceState.getInt("mPosition");
            days = (ArrayList<ProgramDayWorkoutGroupVo>) savedInstanceState.getSerializable("mDays");
        }
    }

    /**
     * Copies the adapter's rows in their current order, which reflects drags, removals, additions
     * and swaps, and hands the whole list to replaceProgramDays for programId.
     */
    public void saveProgram() {
        DayReorderAdapter dayAdapter = getAdapter();
        if (dayAdapter != null) {
            ArrayList<ProgramDayWorkoutGroupVo> newDays = new ArrayList<>();
            for (int pos=0; pos<dayAdapter.getCount(); pos += 1) {
                ProgramDayWorkoutGroupVo day = dayAdapter.getItem(pos);
                newDays.add(day);
            }
            programRepository.replaceProgramDays(programId, newDays);
        } else {
            Toast.makeText(getActivity(), "No list adapater", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedState) {
        super.onActivityCreated(savedState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 889 is handled. data is then read without a null check, so
        // it must carry retWgs.
        if (requestCode == 889 && resultCode == Activity.RESULT_OK) {
            // replace workout groups in list
            @SuppressWarnings("unchecked")
            ArrayList<WorkoutGroupVo> groups = (ArrayList<WorkoutGroupVo>) data.getSerializableExtra("retWgs");
            // The target row is currentPosition, so setPosition must have been called for that row
            // beforehand.
            ProgramDayWorkoutGroupVo dgs = adapter.getItem(getCurrentPosition());
            dgs.setWorkoutGroups(groups);
            // The derived names are rebuilt from the new groups before the list is redrawn.
            dgs.buildWorkoutGroupNames();
            adapter.notifyDataSetChanged();

            adapter.clearSelection();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("ProgramDayDSLVFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.program_day_reorder_actionbar, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // The cast needs a BaseActivity host. The up arrow enabled here arrives as
        // android.R.id.home in onOptionsItemSelected.
        ActionBar ab = ((BaseActivity)getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId())
        {
            case android.R.id.home:
                getActivity().finish();
                result = true;
                break;
            case R.id.menu_add_day:
                // The new empty day is kept only in the adapter until it is saved.
                adapter.add(new ProgramDayWorkoutGroupVo());
                result = super.onOptionsItemSelected(item);
                break;
            case R.id.menu_swap:
                SwapWorkoutDialog.create(
                        new WorkoutGroupSwapListener() {
                            @Override
                            public void onSwap(WorkoutGroupVo fromGroup, WorkoutGroupVo toGroup) {

                                // Every group in every day whose wgid equals the from-group's wgid
                                // is replaced by the same toGroup object; groups with a null wgid
                                // never match. For example, days [A,B] and [A] with A swapped for
                                // C become [C,B] and [C].
                                for (int i= 0; i<adapter.getCount(); i++) {
                                    ProgramDayWorkoutGroupVo day = adapter.getItem(i);
                                    ArrayList<WorkoutGroupVo> wgs = day.getWorkoutGroups();

                                    for (int j=0; j<wgs.size(); j += 1) {
                                        WorkoutGroupVo wg = wgs.get(j);
                                        if (wg.getWgid() != null && wg.getWgid().equals(fromGroup.getWgid())) {
                                            // swap this to the To group
                                            wgs.set(j, toGroup);
                                        }
                                        day.buildWorkoutGroupNames();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        },
                        getActivity()).show();
                result = super.onOptionsItemSelected(item);
                break;
            case R.id.menu_save:
                saveProgram();
                result = super.onOptionsItemSelected(item);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
