/*
 * Row holder for two band swatches; it adds band2 on top of the band1 view from BandViewHolder.
 */
package com.weldedor.wm.view.adapter;

import android.view.View;

import com.weldedor.droid90free.R;

class CombinableBandViewHolder extends BandViewHolder {

    View band2;

    public CombinableBandViewHolder(View rootView) {
        super(rootView);
        this.band2 = rootView.findViewById(R.id.band2);
    }
}
