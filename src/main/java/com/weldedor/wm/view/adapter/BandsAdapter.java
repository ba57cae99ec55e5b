/*
 * Weight adapter for single-colour bands: it creates BandViewHolder rows and paints each row's
 * band1 view with the colour that BandColors maps from the weight's colour.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;
import android.view.View;

import com.weldedor.wm.band.BandColors;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.model.WeightVo;

public class BandsAdapter extends WeightsAdapter {

    public BandsAdapter(Context context, WeightDao weightDao, AppPreferences preferencesDao, WeightSetVo weightSetVo) {
		super(context, weightDao, preferencesDao, weightSetVo);
	}

    protected BandViewHolder createBandHolder(View view) {
        return new BandViewHolder(view);
    }

    @Override
    protected void bindViewHolder(WeightViewHolder viewHolder, WeightVo vo, int position) {
        // The cast holds because createViewHolder below is the only source of the holders that
        // createOrBindView stores as row tags.
        bindBandViewHolder((BandViewHolder) viewHolder, vo, position);
    }

    protected void bindBandViewHolder(final BandViewHolder viewHolder, final WeightVo vo, final int position) {
        // Visibility and colour are both set on every bind because a recycled row keeps whatever
        // an earlier item left on it.
        viewHolder.band1.setVisibility(View.VISIBLE);
        viewHolder.band1.setBackgroundColor(context.getResources().getColor(BandColors.colorForBand(vo.getColor())));
    }

    @Override
    protected BandViewHolder createViewHolder(View view) {
        return createBandHolder(view);
    }
}
