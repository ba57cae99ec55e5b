/*
 * Base row holder that caches the weight value and unit text views once per inflated row;
 * subclasses add more views.
 */
package com.weldedor.wm.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.weldedor.droid90free.R;

class WeightViewHolder {
    TextView weightText;
    TextView weightUnits;

    public WeightViewHolder(View rootView) {
        weightText = (TextView) rootView.findViewById(R.id.weight_text);
        weightUnits = (TextView) rootView.findViewById(R.id.weight_units);
    }
}
