/*
 * Spinner adapter for band pairs: it reuses CombinableBandsAdapter's item loading and binding,
 * picks separate layouts for the open list and the selected view, and lets every row be chosen.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.model.WeightSetVo;

public class CombinableBandDropdownAdapter extends CombinableBandsAdapter {

	public CombinableBandDropdownAdapter(Context context, WeightDao weightDao, AppPreferences preferencesDao, WeightSetVo weightSetVo) {
		super(context, weightDao, preferencesDao, weightSetVo);
	}	

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Open-list rows use combinable_band_dropdown_item, while getView below uses the
		// selected-item layout for the collapsed spinner.
		return createOrBindView(position, convertView, parent, R.layout.combinable_band_dropdown_item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createOrBindView(position, convertView, parent, R.layout.combinable_band_dropdown_selected_item);
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	
}
