/*
 * Band row holder that also looks up the btnDelete view, so band list rows can carry a delete
 * control.
 */
package com.weldedor.wm.view.adapter;

import android.view.View;

import com.weldedor.droid90free.R;

class DeletableBandViewHolder extends BandViewHolder {

    View deleteButton;

    public DeletableBandViewHolder(View rootView) {
        super(rootView);
        this.deleteButton = (View) rootView.findViewById(R.id.btnDelete);
    }
}
