/*
 * Band adapter for a spinner: the open list and the collapsed, selected view inflate different
 * layouts through the shared createOrBindView, and every row can be chosen.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.model.WeightSetVo;

public class BandDropdownAdapter extends BandsAdapter {

	public BandDropdownAdapter(Context context, WeightDao weightDao, AppPreferences preferencesDao, WeightSetVo weightSetVo) {
		super(context, weightDao, preferencesDao, weightSetVo);
	}	

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Rows in the open drop-down list use band_dropdown_item, while getView below uses the
		// selected-item layout.
		return createOrBindView(position, convertView, parent, R.layout.band_dropdown_item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createOrBindView(position, convertView, parent, R.layout.band_dropdown_selected_item);
	}

	@Override
	public boolean isEnabled(int position) {
		// Overrides the base default of false so each drop-down row can be picked.
		return true;
	}
	
}
