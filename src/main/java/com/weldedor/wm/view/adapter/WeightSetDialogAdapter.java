/*
 * Weight-set adapter for a dialog list; it only supplies the weightset_dialog_list_item row layout
 * to the shared getView.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;

import com.weldedor.droid90free.R;

public class WeightSetDialogAdapter extends WeightSetAdapter {

	public WeightSetDialogAdapter(Context context) {
		super(context);
	}

	protected int getItemLayout() {
		return R.layout.weightset_dialog_list_item;
	}
	
}
