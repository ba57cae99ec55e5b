/*
 * Weight row holder that also looks up the btnDelete view so plain weight rows can offer deletion.
 */
package com.weldedor.wm.view.adapter;

import android.view.View;

import com.weldedor.droid90free.R;

class DeletableWeightViewHolder extends WeightViewHolder {

    View deleteButton;

    public DeletableWeightViewHolder(View rootView) {
        super(rootView);
        this.deleteButton = (View) rootView.findViewById(R.id.btnDelete);
    }
}
