/*
 * Hosts a spinner of programs above a child chart fragment and swaps that chart when the choice
 * changes. Subclasses supply the spinner adapter and the chart fragment, and createAdapter can
 * build a standard spinner adapter from a names array. The chart can read the current choice
 * through getWgId. The chosen wgId is shared state: it is saved in onSaveInstanceState, restored
 * in onCreate, and reassigned by refresh from wgIds at selectedIndex. A spinner pick updates
 * selectedIndex and calls refresh, and onCreateView calls refresh only when there is no saved
 * state.
 */
package com.weldedor.droid90lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.pm.activity.GoToProgramsUpdateFragmentsListener;

import javax.inject.Inject;

public abstract class BaseChartFragment extends BaseFragment implements WgIdProvider {

    /**
     * Injected in onAttach(Context) and used in onDestroyView to hide the spinner through the host
     * activity.
     */
    @Inject
    ProgramSpinnerController cleanupService;

    /**
     * refresh indexes this array with selectedIndex, so subclasses must fill it before refresh
     * runs; a null or empty array makes refresh finish the activity.
     */
    protected String[] wgIds;
    protected String title;
    protected String[] wgNames;

    /**
     * Id of the program being charted. It is saved and restored under the key "wgId" and handed to
     * chart fragments through getWgId. It stays null until restored or set by refresh.
     */
    private String wgId;

    protected GoToProgramsUpdateFragmentsListener hostListener;
    protected Spinner spinner;

    /**
     * Starts at 0 and changes only through setSelectedIndex, which the spinner listener calls when
     * a different position is picked.
     */
    private int selectedIndex;

    protected BaseChartFragment() {
    }


    /**
     * Restores state information
     *
     * @param state
     */
    private void restoreState(Bundle state) {
        // A null bundle means a fresh start, so wgId stays null until refresh picks one.
        if (state != null) {
            wgId = state.getString("wgId");
        }
    }


    protected abstract ArrayAdapter<String> createSpinnerAdapter(Context context);

    /**
     * Uses the platform's simple item layout for the closed spinner and its dropdown layout for
     * the open list.
     */
    protected ArrayAdapter<String> createAdapter(Context context, String[] wgNames) {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, wgNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return adapter;
    }

    public void setSelectedIndex(final int index) {
        selectedIndex = index;
    }


    /**
     * Refreshes Fragment Instance upon request
     */
    @Override
    public void refresh() {

        findSelectedIndex();

        // With no programs there is nothing to chart, so the host activity is finished and a long
        // toast shows the reason.
        if (wgIds == null || wgIds.length == 0) {
            getActivity().finish();
            Toast.makeText(getActivity(), "No Exercise Program", Toast.LENGTH_LONG).show();
            return;
        }

        // For example, with wgIds {a, b, c} and selectedIndex 2, wgId becomes c; an index past the
        // end throws ArrayIndexOutOfBoundsException.
        wgId = wgIds[getSelectedIndex()];


        app.logging.Logger.info(" updating inner fragment");

        // Any exception here, including one thrown by the subclass's createChartFragment, goes to
        // the analytics service instead of propagating.
        try {
            Fragment fragment = createChartFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.chart, fragment);

            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            // Each swap is added to the child back stack, so a back press can return to the
            // previous chart.
            transaction.addToBackStack(null);

            transaction.commit();
        } catch (Exception exception) {
            analyticsService.reportError(new ErrorReport("TimeSeriesChartFragment",
                    "Can't create new fragment", exception));
        }
    }

    public abstract Fragment createChartFragment();

    @Override
    public String getWgId() {
        return wgId;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the index of a present weekly program
     *
     * @return signed integer corresponding to the index of the program
     */
    public int findSelectedIndex() {

        // Linear search that returns the first position whose id equals wgId, or 0 when wgId is
        // null or absent. For example, wgId b in {a, b, b} yields 1.
        app.logging.Logger.debug("wgId[" + wgId);

        int selectedWgId = 0;
        for (int i = 0; i < wgIds.length; i++) {
            if (wgIds[i].equals(wgId)) {
                selectedWgId = i;
                break;
            }
        }

        app.logging.Logger.debug("selectedWgId[" + selectedWgId);

        return selectedWgId;
    }


    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> paramAdapterView, View paramView,
                                   int paramInt, long paramLong) {

            app.logging.Logger.debug("new WgId[" + paramInt + "current WgId[" + getSelectedIndex());

            // Only a different position updates selectedIndex and rebuilds the chart; a report of
            // the current position returns without calling refresh.
            if (getSelectedIndex() != paramInt) {
                setSelectedIndex(paramInt);
            } else {
                return;
            }

            refresh();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement GoToProgramsUpdateFragmentsListener, or attachment
            // fails with a ClassCastException carrying this message.
            hostListener = (GoToProgramsUpdateFragmentsListener) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException("Activity must implement GoToProgramsUpdateFragmentsListener");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the @Inject fields from the app component before onCreate and onCreateView run.
        EFTBaseApp.getComponent().inject(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.charts, container, false);

        spinner = (Spinner) view.findViewById(R.id.sel_wgs);
        spinner.setOnItemSelectedListener(itemSelectedListener);
        // The listener is set before the adapter, so selection reports from the new adapter reach
        // itemSelectedListener.
        spinner.setAdapter(createSpinnerAdapter(getActivity()));

        app.logging.Logger.info("create view");

        // With saved state, wgId comes from restoreState and no chart is added in this call.
        if (savedInstanceState == null) {
            refresh();
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cleanupService.hideSpinner(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that restoreState reads.
        outState.putString("wgId", wgId);
    }


}
