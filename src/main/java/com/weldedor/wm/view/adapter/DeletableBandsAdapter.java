/*
 * Editable band list: each row shows its band colour and a delete button whose click removes the
 * weight from the list and from storage, then redraws. The redraw goes through the overridden
 * notifyDataSetChanged, which reloads items from the DAO.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.wm.band.BandColors;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.model.WeightVo;

public class DeletableBandsAdapter extends WeightsAdapter {

    public DeletableBandsAdapter(Context context, WeightDao weightDao, AppPreferences preferencesDao, WeightSetVo weightSetVo) {
        super(context, weightDao, preferencesDao, weightSetVo);
    }

    protected DeletableBandViewHolder createDeletableBandHolder(View view) {
        return new DeletableBandViewHolder(view);
    }

    @Override
    protected void bindViewHolder(WeightViewHolder viewHolder, WeightVo vo, int position) {
        bindDeletableBandViewHolder((DeletableBandViewHolder) viewHolder, vo, position);
    }

    protected void bindDeletableBandViewHolder(final DeletableBandViewHolder viewHolder, final WeightVo vo, final int position) {
        viewHolder.band1.setVisibility(View.VISIBLE);
        viewHolder.band1.setBackgroundColor(context.getResources().getColor(BandColors.colorForBand(vo.getColor())));
        viewHolder.deleteButton.setVisibility(View.VISIBLE);
        // A new listener is attached on each bind, replacing the one a recycled row held, so the
        // captured position and vo match the row's item at bind time.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removing by position updates the in-memory list first; notifyDataSetChanged then
                // replaces it with a fresh load from the DAO after deleteWeight.
                items.remove(position);
                weightDao.deleteWeight(vo);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected WeightViewHolder createViewHolder(View view) {
        return createDeletableBandHolder(view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createOrBindView(position, convertView, parent, R.layout.weight_band_list_item_deletable);
    }
}
