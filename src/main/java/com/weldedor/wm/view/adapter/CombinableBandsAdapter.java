/*
 * Adapter whose rows are band combinations rather than single weights: loadItems turns the set's
 * stored bands into combinations, and each bind paints one or two swatches. Items and holders are
 * cast to their combinable types, so the overrides depend on each other.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;
import android.view.View;

import com.weldedor.wm.band.BandColors;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.wm.model.CombinableBandVo;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.model.WeightVo;

public class CombinableBandsAdapter extends WeightsAdapter {

    public CombinableBandsAdapter(Context context, WeightDao weightDao, AppPreferences preferencesDao, WeightSetVo weightSetVo) {
		super(context, weightDao, preferencesDao, weightSetVo);
	}

    protected CombinableBandViewHolder createCombinableBandHolder(View view) {
        return new CombinableBandViewHolder(view);
    }

    @Override
    protected void loadItems() {
		// Runs from the base constructor, so it may read only fields the base class has already
		// set; with no set the list stays empty.
		if (weightSet != null) {
			items = BandColors.buildCombinations(weightDao.findBySetId(weightSet.getId()));
		}
    }

    @Override
    protected void bindViewHolder(WeightViewHolder viewHolder, WeightVo vo, int position) {
        bindCombinableBandViewHolder((CombinableBandViewHolder) viewHolder, vo, position);
    }

    protected void bindCombinableBandViewHolder(final CombinableBandViewHolder viewHolder, final WeightVo vo, final int position) {
        // Every item must be a CombinableBandVo or this cast throws ClassCastException.
        CombinableBandVo combinableBandVo = (CombinableBandVo) vo;

        viewHolder.band1.setVisibility(View.VISIBLE);
        viewHolder.band1.setBackgroundColor(context.getResources().getColor(BandColors.colorForBand(vo.getColor())));

        String band2Color = combinableBandVo.getColor2();
        if (band2Color != null) {
            viewHolder.band2.setVisibility(View.VISIBLE);
            viewHolder.band2.setBackgroundColor(context.getResources().getColor(BandColors.colorForBand(band2Color)));
        } else {
            // INVISIBLE keeps band2's space in the layout, unlike GONE; the reset also clears a
            // colour left by a recycled row.
            viewHolder.band2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected CombinableBandViewHolder createViewHolder(View view) {
        return createCombinableBandHolder(view);
    }

}
