/*
 * Lets the user pick a weight set from every set that WeightSetDao.findAll returns. The chosen
 * set's id is saved in AppPreferences, and the host activity is notified through
 * WorkoutSource.onWeightSetSelected. Dependencies are injected in onAttach(Context), the list is
 * loaded and a screen view is logged in onCreate, and onCreateDialog builds the list. The
 * repository must therefore be injected before onCreate runs.
 */
package com.weldedor.wm.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.fragment.WorkoutSource;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightSetDao;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.view.adapter.WeightSetDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Dialog fragment to select a weight set from list.
 *
 */
public class WeightSetListDialogFragment extends DialogFragment {


    private Context context;

    // Weight sets from the database

    private List<WeightSetVo> weightSets = new ArrayList<>(0);
    // Weight set selected from that list
    private WeightSetVo selectedWeightSet;
    // Reference to the weight parent activity
    private WorkoutSource listener;

    @Inject
    AppPreferences settings;

    @Inject
    EventReporter tracker;

    @Inject
    WeightSetDao weightSetRepository;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement WorkoutSource or this cast throws; the activity is also
        // kept as the context for building the dialog.
        listener = (WorkoutSource) activity;
        context = activity;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Fills settings, tracker and weightSetRepository, which onCreate then uses to load sets
        // and log the screen view.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the initial empty list once per fragment creation, before onCreateDialog hands
        // it to the adapter.
        weightSets = weightSetRepository.findAll();

        tracker.logSelectContent(new ScreenView("WeightSetListSelectionDialogFragment"));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.pick_weights_dialog_title));
        // Get the layout inflater
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout

        final View view = inflater.inflate(R.layout.weight_set_list_dialog, null);
        final ListView rv = (ListView) view.findViewById(R.id.weightSetListView);
        final WeightSetDialogAdapter adapter = new WeightSetDialogAdapter(context);
        adapter.setWeightSets(weightSets);

        rv.setAdapter(adapter);

        builder.setView(view);
        rv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // The tapped position is used as an index into weightSets, the same list given to
                // the adapter.
                selectedWeightSet = weightSets.get(position);
                // The id is stored before the host is notified, so the preference already holds
                // the new choice when onWeightSetSelected runs.
                settings.setWsId(selectedWeightSet.getId());
                listener.onWeightSetSelected();
                getDialog().dismiss();
            }

        });

        builder.setNegativeButton(R.string.cancel_button_label,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only closes the dialog and leaves the stored set id and the
                        // listener untouched.
                        getDialog().dismiss();
                    }
                });
        return builder.create();
    }
}
