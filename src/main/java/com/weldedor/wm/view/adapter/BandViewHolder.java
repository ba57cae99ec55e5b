/*
 * Row holder that adds the band1 swatch view to the weight text and units it inherits.
 */
package com.weldedor.wm.view.adapter;

import android.view.View;

import com.weldedor.droid90free.R;

class BandViewHolder extends WeightViewHolder {

    View band1;

    public BandViewHolder(View rootView) {
        super(rootView);
        this.band1 = rootView.findViewById(R.id.band1);
    }
}
