/*
 * Editable list of plain weights: rows show the value and units from the base binding plus a
 * delete button, and a click deletes that weight, then reloads and redraws through
 * WeightsAdapter.notifyDataSetChanged.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.model.WeightVo;

public class DeletableWeightsAdapter extends WeightsAdapter {

    public DeletableWeightsAdapter(Context context, WeightDao weightDao, AppPreferences preferencesDao, WeightSetVo weightSetVo) {
        super(context, weightDao, preferencesDao, weightSetVo);
    }

    protected DeletableWeightViewHolder createDeletableWeightHolder(View view) {
        return new DeletableWeightViewHolder(view);
    }

    @Override
    protected void bindViewHolder(WeightViewHolder viewHolder, WeightVo vo, int position) {
        bindDeletableWeightViewHolder((DeletableWeightViewHolder) viewHolder, vo, position);
    }

    protected void bindDeletableWeightViewHolder(final DeletableWeightViewHolder viewHolder, final WeightVo vo, final int position) {
        // Visibility and listener are set on every bind so a recycled row acts on its current
        // item; the listener captures position and vo from this bind.
        viewHolder.deleteButton.setVisibility(View.VISIBLE);
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                items.remove(position);
                weightDao.deleteWeight(vo);
                // Calls the base override, which reloads items from the DAO before notifying, so
                // the list matches storage after the delete.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected WeightViewHolder createViewHolder(View view) {
        return createDeletableWeightHolder(view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createOrBindView(position, convertView, parent, R.layout.weight_list_item_deletable);
    }
}
