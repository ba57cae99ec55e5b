/*
 * Read-only list of weights using weight_list_item; rows carry only value and units, and they stay
 * disabled through the base isEnabled.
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

public class WeightListAdapter extends WeightsAdapter {

    public WeightListAdapter(Context context, WeightDao weightDao, AppPreferences preferencesDao, WeightSetVo weightSetVo) {
		super(context, weightDao, preferencesDao, weightSetVo);
	}

    /**
     * Empty because createOrBindView already sets every field a WeightViewHolder has; it still
     * overrides the abstract method without the annotation.
     */
    protected void bindViewHolder(WeightViewHolder viewHolder, WeightVo vo, int position) {
	}

    @Override
    protected WeightViewHolder createViewHolder(View view) {
        return new WeightViewHolder(view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createOrBindView(position, convertView, parent, R.layout.weight_list_item);
    }

}
