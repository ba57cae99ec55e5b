/*
 * Base list adapter for weight sets: subclasses choose the row layout, and getView fills each row
 * with the name, a type icon, an optional editable icon and a marker for the set whose id is
 * stored in preferences. The list starts empty and is replaced through setWeightSets. Icons are
 * decoded in the constructor into static fields shared by every instance.
 */
package com.weldedor.wm.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.wm.model.WeightSetVo;

import java.util.ArrayList;
import java.util.List;

public abstract class WeightSetAdapter extends BaseAdapter {

	private List<WeightSetVo> weightSets;
	private Context context;
	/**
	 * Static, so all adapters share these bitmaps; each new instance decodes them again and
	 * overwrites the earlier ones.
	 */
	private static Bitmap unlockedIcon = null;
	private static Bitmap dumbbellIcon = null;
	private static Bitmap singleBandIcon = null;
	private static Bitmap multiBandIcon = null;
	AppPreferences preferencesDao;

	public WeightSetAdapter(Context context) {
		super();
		weightSets = new ArrayList<WeightSetVo>(0);
		this.context = context;
		unlockedIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_unlocked);
		dumbbellIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_dumbbell);
		singleBandIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_single_band);
		multiBandIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_multi_band);
        preferencesDao = new AppPreferences(context);
	}
	
	/**
	 * Row layout to inflate; it must contain weightset_name, selectionHandle and set_type, while
	 * the editable icon may be absent.
	 */
	protected abstract int getItemLayout();

	public WeightSetVo getWeightSet(int position) {
		return weightSets.get(position);
	}
	
	public void setWeightSets(List<WeightSetVo> ws) {
		// Replaces the list by reference without notifying; callers must call notifyDataSetChanged
		// for the rows to change.
		weightSets = ws;
	}

	public int getCount() {
		return weightSets.size();
	}

	public Object getItem(int position) {
		return getWeightSet(position);
	}

	public long getItemId(int position) {
		// Position doubles as id, so ids shift whenever the list changes.
		return position;
	}

	/**
	 * Make a view to hold each row.
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		WeightSetViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A view without a holder tag is inflated anew instead of being cast.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(getItemLayout(), parent, false);
			holder = new WeightSetViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.weightset_name);
			holder.selectionHandle = convertView.findViewById(R.id.selectionHandle);
			holder.editableIcon = (ImageView) convertView.findViewById(R.id.editable);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.set_type);
			convertView.setTag(holder);
		} else {
			holder = (WeightSetViewHolder) convertView.getTag();
		}
		StringBuilder individualScreen = new StringBuilder("");
		WeightSetVo wsVo = weightSets.get(position);

		// Only the row whose id matches the stored set id shows the handle; the others are set
		// INVISIBLE so recycled rows lose a stale marker.
		if (preferencesDao.getWsId() == wsVo.getId()) {
			holder.selectionHandle.setVisibility(View.VISIBLE);
		} else {
			holder.selectionHandle.setVisibility(View.INVISIBLE);
		}
		
		// Bands and combinable give the multi-band icon, bands alone the single-band icon,
		// anything else the dumbbell.
		if (wsVo.isBands()) {
			if (wsVo.isCombinable()) {
				holder.typeIcon.setImageBitmap(multiBandIcon);
			} else {
				holder.typeIcon.setImageBitmap(singleBandIcon);
			}
		} else {
			holder.typeIcon.setImageBitmap(dumbbellIcon);
		}

		// Null when the layout has no R.id.editable, and then the icon step is skipped.
		if (holder.editableIcon != null) {
			if (wsVo.isEditable()) {
				holder.editableIcon.setImageBitmap(unlockedIcon);
			} else {
				holder.editableIcon.setImageBitmap(null);
			}
		}
		holder.nameText.setText(wsVo.getName() + individualScreen);
		// The row's set is stored on the name view so code holding that view can read the set
		// back.
		holder.nameText.setTag(wsVo);
		return convertView;
	}

	class WeightSetViewHolder {
		TextView nameText;
		View selectionHandle;
		ImageView editableIcon;
		ImageView typeIcon;
	}
}
