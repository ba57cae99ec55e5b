/*
 * Builds and refreshes the adapter of a workout's weight spinner from the weight set selected in
 * preferences: band sets get a band or combinable-band dropdown, other sets a weight dropdown.
 * After refresh swaps the adapter in, it selects the workout's current weight and tells the
 * listener, and getSelectedWeightValue reads the chosen value back. Dependencies arrive by
 * injection in the constructor, before any other method can run.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;
import android.widget.Spinner;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.SpinnerChangeListener;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightSetDao;
import com.weldedor.wm.model.WeightSetVo;

import java.io.Serializable;

import javax.inject.Inject;

import app.logging.Logger;

public class WorkoutWeightsBandsAdapterFactory implements Serializable {

	private static final long serialVersionUID = -4270019341076356949L;

	SpinnerChangeListener spinnerChangeListener;

	@Inject AppPreferences preferencesDao;
	@Inject WeightDao weightDAO;
	@Inject WeightSetDao weightSetDAO;
	@Inject EventReporter analyticsService;
	
	private Context context;

	public WorkoutWeightsBandsAdapterFactory(Context context, SpinnerChangeListener spinnerChangeListener) {
		this.spinnerChangeListener = spinnerChangeListener;
		this.context = context;
		// Fills the @Inject fields, which every other method relies on.
		EFTBaseApp.getComponent().inject(this);
	}

	private WeightSetVo loadSelectedWeightSet() {
        long wsId = preferencesDao.getWsId();
		// Callers treat a null result as no selected set.
		return weightSetDAO.findById(wsId);
	}
	
	private Spinner getSpinner() {
		return spinnerChangeListener.getSpinner();
	}
	
	private WeightsAdapter getSpinnerAdapter() {
		return (WeightsAdapter) getSpinner().getAdapter();
	}
	
	public void refresh() {
		WeightSetVo vo = loadSelectedWeightSet();
		Logger.warn("refreshing after null wsVo" + vo);
		// With no selected set the spinner keeps its current adapter.
		if (vo != null) {
			WeightsAdapter adapter = null;
			// The error is only reported; building the adapter still goes ahead.
			if (preferencesDao.isTypeWeightsAndReps())
			{
				analyticsService.reportError(new ErrorReport("AdapterFactory", "Selected type weights Id on spinner adapter"));
			}
			if (vo.isBands()) {
				getSpinner().setPrompt(context.getString(R.string.workout_select_bands));
				if (vo.isCombinable()) {
					adapter = new CombinableBandDropdownAdapter(context, weightDAO, preferencesDao, vo);
				} else {
					adapter = new BandDropdownAdapter(context, weightDAO, preferencesDao, vo);
				}
			}
			else {
				getSpinner().setPrompt(context.getString(R.string.workout_select_weights));
				adapter = new WeightDropdownAdapter(context, weightDAO, preferencesDao, vo);
			}
			Logger.warn("adapter[" + adapter);
			// Must come before selectCurrentWeight, which reads the adapter back from the spinner.
			getSpinner().setAdapter(adapter);
			selectCurrentWeight();
			spinnerChangeListener.refresh();
		}
	}
	
	public void selectCurrentWeight() {
		WeightsAdapter adapter = getSpinnerAdapter();
		if (spinnerChangeListener != null) {
				if (getSpinner() != null) {
					if (adapter != null) {
					// Picks the first entry at or above the workout's weight, as
					// findPositionForWeight describes.
					getSpinner().setSelection(adapter.findPositionForWeight(spinnerChangeListener.getWorkout2().getWeight()));
				}
			}
		}
	}

	public String getSelectedWeightValue() {
		// Returned as is when there is no adapter or it has no items; otherwise the selected float
		// as text, such as "12.5".
		String weight = "0";
		WeightsAdapter adapter = getSpinnerAdapter();
		Logger.warn("Adapter:" + adapter);
		if (adapter != null) {
			if (!adapter.isEmpty()) {
				int selectedItemPosition = getSpinner().getSelectedItemPosition();
				Logger.warn("selectedItemPosition:" + selectedItemPosition);
				Logger.warn("getCount:" + adapter.getCount());
				weight = "" + adapter.getWeightValue(selectedItemPosition);
			}
		}
		return weight;
	}

    public boolean hasBands() {
        WeightSetVo selectedWeightSet = loadSelectedWeightSet();
        // False both when no set is selected and when the set holds weights rather than bands.
        return selectedWeightSet != null && selectedWeightSet.isBands();
    }
}
