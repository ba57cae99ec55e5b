/*
 * Lists every stored measurement in a RecyclerView and opens the new-measure and measure screens
 * from it. onCreateView inflates the layout and finds the views. onViewCreated then loads all
 * records through MeasureDao, builds the adapter with a MeasureSelectAction row callback, and
 * wires AddClickListener to the add button. Both screens are started with request code 25, and
 * onActivityResult reloads the list on that code so additions, edits and deletions show on return.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.activity.MeasureActivity;
import com.weldedor.droid90lib.activity.MeasureNewActivity;
import com.weldedor.droid90lib.adapter.MeasureListAdapter;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.model.MeasureVo;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.util.FileUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class MeasureListFragment extends BaseFragment {
    @Inject
    AppPreferences listRepository;

    @Inject
    MeasureDao measureRepository;

    @Inject
    EventReporter eventReporter;

    /**
     * Created in onViewCreated; loadMeasures dereferences it, so it must not run before the view
     * exists.
     */
    private MeasureListAdapter adapter;

    private MeasureVo selectedMeasure;
    private RecyclerView recyclerView;
    private FloatingActionButton addButton;

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedMeasure = (MeasureVo) savedInstanceState.getSerializable("prevSelectedWorkout");
        }
    }

    /**
     * Called by MeasureSelectAction when a row is chosen. "mid" is the extra key that
     * MeasureDetailFragment reads from its activity's intent.
     */
    void openMeasure(MeasureVo msr) {
        final Intent intent = new Intent(getActivity(), MeasureActivity.class);
        intent.putExtra("mid", msr.getId());
        intent.putExtra("action", "edit");
        startActivityForResult(intent, 25);
    }

    /**
     * Arrays.asList wraps the array returned by findAll as a fixed-size list, which is handed to
     * the adapter through setMeasures.
     */
    private void loadMeasures() {
        List<MeasureVo> measures = Arrays.asList(measureRepository.findAll());
        adapter.setMeasures(measures);
    }

    private void openNewMeasure() {
        final Intent intent = new Intent(getActivity(), MeasureNewActivity.class);
        startActivityForResult(intent, 25);
    }

    void onAddClick(View v) {
        openNewMeasure();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
        // Any return with request code 25, whatever the resultCode, re-reads every record from
        // MeasureDao.
        switch (requestCode) {
            case 25: {
                loadMeasures();
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens before onCreate logs through eventReporter and before onViewCreated
        // uses the repositories.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventReporter.logSelectContent(new ScreenView("MeasureListFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.measure_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.measurements_list);
        addButton = (FloatingActionButton) rootView.findViewById(R.id.fab_add);
        final TextView prevWaistTitle = (TextView) rootView.findViewById(R.id.prev_waist_title);
        // The title label is only ever made visible here; when shouldShowExtra is false it keeps
        // the layout's own visibility.
        if (FileUtils.shouldShowExtra(getActivity())) {
            prevWaistTitle.setVisibility(View.VISIBLE);
        }

        restoreState(savedInstanceState);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under "prevSelectedWorkout", the key restoreState reads, so the selection
        // survives recreation.
        outState.putSerializable("prevSelectedWorkout", selectedMeasure);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so recyclerView and addButton are already bound.
        List<MeasureVo> measures = Arrays.asList(measureRepository.findAll());
        adapter = new MeasureListAdapter(getActivity(), listRepository, MeasureSelectAction.create(this), measures);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        addButton.setOnClickListener(AddClickListener.create(this));
    }
}
