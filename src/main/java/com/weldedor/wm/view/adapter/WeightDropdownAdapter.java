/*
 * Spinner adapter for plain weights: rows show only the value and units set by createOrBindView,
 * with separate layouts for the open list and the selected view, and every row can be chosen.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.model.WeightVo;

public class WeightDropdownAdapter extends WeightsAdapter {

	public WeightDropdownAdapter(Context context, WeightDao weightDao, AppPreferences preferencesDao, WeightSetVo weightSetVo) {
		super(context, weightDao, preferencesDao, weightSetVo);
	}

	/**
	 * Nothing extra to bind; the base class has already filled the weight text and units.
	 */
	@Override
	protected void bindViewHolder(WeightViewHolder viewHolder, WeightVo vo, int position) {

	}

	@Override
	protected WeightViewHolder createViewHolder(View view) {
		// A BandViewHolder also looks up band1, but no code in this class touches it.
		return new BandViewHolder(view);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createOrBindView(position, convertView, parent, R.layout.weights_dropdown_item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createOrBindView(position, convertView, parent, R.layout.weights_dropdown_selected_item);
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}
}
