/*
 * Shows an AlertDialog with two spinners that list every workout group's name and, on OK, passes
 * the two chosen groups to a WorkoutGroupSwapListener. The constructor loads all groups once and
 * gives one shared adapter to both spinners, so a spinner position maps straight back to an index
 * in that loaded list. create sets the listener after construction, and show only displays the
 * dialog.
 */
package com.weldedor.pm.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.model.WorkoutGroupVo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;

/**
 * Allows the user to swap two workout groups.
 */
public class SwapWorkoutDialog {
    private AlertDialog dialog;
    private WorkoutGroupSwapListener listener;

    private Spinner fromSpinner;
    private Spinner toSpinner;

    @Inject
    WorkoutGroupDao workoutGroupService;

    private SwapWorkoutDialog(Activity activity) {
        EFTBaseApp.getComponent().inject(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = activity.getLayoutInflater().inflate(R.layout.swap_wg_dialog, null);
        builder.setView(view);
        fromSpinner = (Spinner) view.findViewById(R.id.sp_wg_from);
        toSpinner = (Spinner) view.findViewById(R.id.sp_wg_to);
        Button okButton = (Button) view.findViewById(R.id.btn_swap_ok);
        Logger.log("okButton" + okButton);
        Button cancelButton = (Button) view.findViewById(R.id.btn_swap_cancel);

        final List<WorkoutGroupVo> workoutGroups = workoutGroupService.findAll();
        List<String> names = new ArrayList<String>();
        // Names are added in list order, so spinner position i stands for workoutGroups.get(i).
        for (int i = 0; i < workoutGroups.size(); i++) {
            names.add(workoutGroups.get(i).getName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, names);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(dataAdapter);
        toSpinner.setAdapter(dataAdapter);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no groups, OK only closes the dialog; otherwise spinner positions 0 and 2
                // pass the first and third groups, in from-then-to order. Choosing the same group
                // in both spinners still calls onSwap.
                if (workoutGroups != null && !workoutGroups.isEmpty()) {


                    listener.onSwap(workoutGroups.get(fromSpinner.getSelectedItemPosition()),
                            workoutGroups.get(toSpinner.getSelectedItemPosition())
                    );

                }
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        builder.setTitle(activity.getString(R.string.swap_wg_dialog_title));
        dialog = builder.create();
    }

    /**
     * The listener can be set after construction because the click handlers only read it when OK
     * is tapped.
     */
    public static SwapWorkoutDialog create(WorkoutGroupSwapListener listener, Activity activity) {
        SwapWorkoutDialog wrksDialog = new SwapWorkoutDialog(activity);
        wrksDialog.listener = listener;

        return wrksDialog;
    }

    public void show() {
        dialog.show();
    }
}
