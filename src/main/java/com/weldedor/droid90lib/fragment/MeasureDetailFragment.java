/*
 * Shows one stored measurement and lets the user edit or delete it. onCreateView resolves the
 * measurement id, binds the views and calls loadMeasure, which reads the record through the
 * injected MeasureDao and copies each field into its TextView. The edit menu item starts
 * MeasureEditActivity with request code 25, and onActivityResult reloads on that code so edits
 * appear on return. The id survives recreation by being saved and restored under the "mid" key,
 * the same key used in the launching intent.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.activity.MeasureEditActivity;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.model.MeasureVo;

import java.util.Calendar;

import javax.inject.Inject;

public class MeasureDetailFragment extends BaseFragment {
    @Inject
    MeasureDao measureRepository;

    /**
     * Id of the displayed record. It comes from the activity intent's "mid" extra, is replaced by
     * the saved value after recreation, and is 0 when neither holds it.
     */
    private Integer measureId;

    private TextView weightView;
    private TextView bodyFatView;
    private TextView chestView;
    private TextView waistView;
    private TextView hipsView;
    private TextView neckView;
    private TextView rightThighView;
    private TextView leftThighView;
    private TextView rightArmView;
    private TextView leftArmView;
    private TextView notesView;
    private TextView dateView;

    /**
     * Formats the epoch-millisecond time as a two-digit day, abbreviated month name and two-digit
     * year, separated by hyphens.
     */
    private void showDate(long date) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTimeInMillis(date);
        dateView.setText(DateFormat.format("dd-MMM-yy", dateCal));
    }

    /**
     * Only a non-null bundle overrides measureId, and a bundle missing the key yields 0.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            measureId = savedInstanceState.getInt("mid", 0);
        }
    }

    /**
     * Called after the views are bound and again after an edit returns. When findById returns
     * null, every view keeps its current text, so an unknown id shows the layout defaults.
     */
    protected void loadMeasure() {
        MeasureVo measure = measureRepository.findById(measureId);
        if (measure != null) {
            weightView.setText(measure.getWeight());
            bodyFatView.setText(measure.getBodyFat());
            chestView.setText(measure.getChest());
            hipsView.setText(measure.getHips());
            leftArmView.setText(measure.getLeftArm());
            leftThighView.setText(measure.getLeftTight());
            neckView.setText(measure.getNeck());
            notesView.setText(measure.getNotes());
            rightArmView.setText(measure.getRightArm());
            rightThighView.setText(measure.getRightTight());
            waistView.setText(measure.getWaist());
            showDate(measure.getTime());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
        // Only request code 25, used by the edit action, triggers a reload. resultCode is ignored,
        // so a cancelled edit still re-reads the record.
        switch (requestCode) {
            case 25: {
                loadMeasure();
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, before onCreate and onCreateView use the analytics service and
        // measureRepository.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("MeasureFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.measure_view_actionbar, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.measure_view, container, false);

        // The intent extra is read first and restoreState runs after it, so an id saved by a
        // previous instance wins over the launching intent.
        measureId = getActivity().getIntent().getIntExtra("mid", 0);

        restoreState(savedInstanceState);

        weightView = (TextView) rootView.findViewById(R.id.val_weight);
        bodyFatView = (TextView) rootView.findViewById(R.id.val_body_fat);
        chestView = (TextView) rootView.findViewById(R.id.val_chest);
        waistView = (TextView) rootView.findViewById(R.id.val_waist);
        hipsView = (TextView) rootView.findViewById(R.id.val_hips);
        neckView = (TextView) rootView.findViewById(R.id.val_neck);
        rightThighView = (TextView) rootView.findViewById(R.id.val_right_thigh);
        leftThighView = (TextView) rootView.findViewById(R.id.val_left_thigh);
        rightArmView = (TextView) rootView.findViewById(R.id.val_right_arm);
        leftArmView = (TextView) rootView.findViewById(R.id.val_left_arm);
        notesView = (TextView) rootView.findViewById(R.id.val_measure_notes);
        dateView = (TextView) rootView.findViewById(R.id.val_measurementDate);

        // Must follow the view lookups above, because loadMeasure writes into these TextView
        // fields.
        loadMeasure();

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.menu_delete) {
            // Delete only needs the id, so a fresh MeasureVo carrying just measureId is passed to
            // delete3. The activity is then finished because the record is gone.
            MeasureVo measure = new MeasureVo();
            measure.setId(measureId);
            measureRepository.delete3(measure);
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_edit) {
            final Intent intent = new Intent(getActivity(), MeasureEditActivity.class);
            intent.putExtra("mid", measureId);
            intent.putExtra("action", "edit");
            startActivityForResult(intent, 25);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mid", measureId);
    }
}
