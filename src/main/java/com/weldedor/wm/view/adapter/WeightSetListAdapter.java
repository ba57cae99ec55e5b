/*
 * Weight-set adapter for the main list, supplying the weightset_list_item row layout to
 * WeightSetAdapter.getView.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;

import com.weldedor.droid90free.R;

public class WeightSetListAdapter extends WeightSetAdapter {

	public WeightSetListAdapter(Context context) {
		super(context);
	}

	protected int getItemLayout() {
		return R.layout.weightset_list_item;
	}
	
}
