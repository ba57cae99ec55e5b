/*
 * Base adapter for the weights of one set: the constructor stores its collaborators and loads
 * items from the DAO, and createOrBindView inflates or reuses a row, fills value and units, then
 * hands off to the subclass's bindViewHolder. Subclasses choose the holder type and layouts, and
 * notifyDataSetChanged reloads from the DAO before redrawing.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.model.WeightVo;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;

public abstract class WeightsAdapter<ViewHolder extends WeightViewHolder> extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Starts empty so counts and lookups work when no set is given.
	 */
	protected List<? extends WeightVo> items = new ArrayList<>(0);
	protected WeightDao weightDao;
	protected Context context;
	protected WeightSetVo weightSet;
	protected AppPreferences preferencesDao;

	public WeightsAdapter(Context context, WeightDao weightDao, AppPreferences preferencesDao, WeightSetVo weightSetVo) {
		super();
		this.context = context;
		this.weightDao = weightDao;
        this.preferencesDao = preferencesDao;
		this.inflater = LayoutInflater.from(context);
		this.weightSet = weightSetVo;
		// Called last because loadItems, including subclass overrides, reads weightSet and
		// weightDao; overrides run before the subclass constructor body.
		loadItems();
	}

	public float getWeightValue(int selectedItemPosition) {
		return items.get(selectedItemPosition).getValue();
	}

	protected abstract ViewHolder createViewHolder(View itemView);

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Returns the first index whose value is at least the given weight. With values 5, 10, 15:
	 * "12" gives 2, "20" matches none and gives the last index, 2, and unparsable text is treated
	 * as 0 and matches index 0. Null input or an empty list gives 0.
	 */
	public int findPositionForWeight(String currentWeight) {
		int position = 0;
		if (currentWeight == null || items.isEmpty()) {
			return position;
		}
		float floatValue;
		try {
			floatValue = Float.parseFloat(currentWeight);
		} catch (Exception ex) {
			Logger.debug("Error parsing weight, ignoring", ex);
			floatValue = 0;
		}
		for (int i = 0; i < items.size(); i++) {			
			if (items.get(i).getValue() >= floatValue) {
				return i;
			}
		}
		return items.size() - 1;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createOrBindView(position, convertView, parent, R.layout.weight_band_list_item);
	}
	
	protected View createOrBindView(final int position, View convertView, ViewGroup parent, int layoutId) {
		ViewHolder viewHolder;
		// Reuses a row only when it carries a holder tag; otherwise it inflates layoutId and
		// stores a new holder as the tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(layoutId, parent, false);
			viewHolder = createViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
        }
		final WeightVo vo = (WeightVo) items.get(position);

		// Float concatenation, so a value of 10 shows as "10.0".
		viewHolder.weightText.setText(vo.getValue() + "");
        viewHolder.weightUnits.setText(preferencesDao.getWeightUnit());
		bindViewHolder(viewHolder, vo, position);
		return convertView;
	}

	protected abstract void bindViewHolder(ViewHolder viewHolder, WeightVo vo, int position);

	public boolean isEmpty() {
		return items.isEmpty();
	}

	protected void loadItems() {
		if (weightSet != null) {
			this.items = weightDao.findBySetId(weightSet.getId());
		}
	}

	public boolean isEnabled(int position) {
		// Rows are disabled by default; the spinner subclasses return true.
		return false;
	}

	@Override
	public void notifyDataSetChanged() {
		// Reloading first means any in-memory change to items is replaced by what the DAO returns.
		loadItems();
		super.notifyDataSetChanged();
	}

}
