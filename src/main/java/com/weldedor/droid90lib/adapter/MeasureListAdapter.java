/*
 * RecyclerView adapter listing body measurements with date, weight, body fat and waist, plus
 * arrows that show how weight and body fat changed against the next entry in the list, which is
 * treated as the earlier measure. onBindViewHolder hands the item and the click action to the
 * holder's bind, then compares with the following entry, colours the weight arrow by the user's
 * goal from AppPreferences, and formats numbers to one decimal. setMeasures swaps the whole list
 * and redraws every row. The four arrow bitmaps are static and shared by all instances.
 */
package com.weldedor.droid90lib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.MeasureVo;
import com.weldedor.droid90lib.viewholder.MeasureViewHolder;
import com.weldedor.util.FileUtils;

import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class MeasureListAdapter extends RecyclerView.Adapter<MeasureViewHolder> {
	
	private Context context;
	private AppPreferences settings;
	private Action1<MeasureVo> clickAction;
	private List<MeasureVo> measures;

	/**
	 * Decoded again by each constructor, which replaces the bitmaps loaded by any earlier
	 * instance.
	 */
	private static Bitmap upGreenBitmap = null;
	private static Bitmap downGreenBitmap = null;
	private static Bitmap upRedBitmap = null;
	private static Bitmap downRedBitmap = null;
	
	public MeasureListAdapter(Context context, AppPreferences settings, Action1<MeasureVo> clickAction, List<MeasureVo> measures) {
		this.context = context;
		this.settings = settings;
		this.clickAction = clickAction;
		this.measures = measures;

		upGreenBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_green);
		downGreenBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.down_green);
		upRedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_red);
		downRedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.down_red);
		
	}

    @Override
    public MeasureViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View measureView = inflater.inflate(R.layout.measure_list_item, parent, false);
        return new MeasureViewHolder(measureView);
    }

    @Override
    public void onBindViewHolder(MeasureViewHolder measureViewHolder, int position) {
    	MeasureVo measure = measures.get(position);
		measureViewHolder.bind(measure, clickAction);

		// The waist column is made visible only in debuggable builds; otherwise it keeps the
		// visibility set by the layout or the holder.
		if (FileUtils.isDebuggable(this.context)) {
			measureViewHolder.waistView.setVisibility(View.VISIBLE);
		}

		// A stored time of 0 is shown as the current date.
		long datetime = (measure.getTime() == 0) ? new Date().getTime() : measure.getTime();
		
		// The last row has no following entry, so no comparison is made and its arrow views are
		// not touched.
		if (position < getItemCount() - 1) {
			MeasureVo previousMeasure = measures.get(position+1);
			if (!TextUtils.isEmpty(measure.getWeight()) && !TextUtils.isEmpty(previousMeasure.getWeight())) {
				try {
					float currWeight = Float.parseFloat(measure.getWeight());
					float prevWeight = Float.parseFloat(previousMeasure.getWeight());
					// With a build-muscle goal a gain shows green up and a loss red down;
					// otherwise the colours swap. Example: goal off, 80.5 now against 81 before
					// gives a green down arrow; equal weights clear the icon.
					if (settings.isBuildMuscleGoal()) {
						if (currWeight > prevWeight) {
							measureViewHolder.weightAdjustIcon.setImageBitmap(upGreenBitmap);
						}
						else if (currWeight < prevWeight) {
							measureViewHolder.weightAdjustIcon.setImageBitmap(downRedBitmap);
						}
						else {
							measureViewHolder.weightAdjustIcon.setImageBitmap(null);
						}
					}
					else {
						if (currWeight > prevWeight) {
							measureViewHolder.weightAdjustIcon.setImageBitmap(upRedBitmap);
						}
						else if (currWeight < prevWeight) {
							measureViewHolder.weightAdjustIcon.setImageBitmap(downGreenBitmap);
						}
						else {
							measureViewHolder.weightAdjustIcon.setImageBitmap(null);
						}
					}
				} catch (Exception e) {
					measureViewHolder.weightAdjustIcon.setImageBitmap(null);
				}
			}
			else {
				measureViewHolder.weightAdjustIcon.setImageBitmap(null);
			}

			if (!TextUtils.isEmpty(measure.getBodyFat()) && !TextUtils.isEmpty(previousMeasure.getBodyFat())) {
				try {
					float currFat = Float.parseFloat(measure.getBodyFat());
					float prevFat = Float.parseFloat(previousMeasure.getBodyFat());
					// Body fat ignores the goal: a rise is always red and a fall always green.
					if (currFat > prevFat) {
						measureViewHolder.bodyFatAdjustIcon.setImageBitmap(upRedBitmap);
					}
					else if (currFat < prevFat) {
						measureViewHolder.bodyFatAdjustIcon.setImageBitmap(downGreenBitmap);
					}
					else {
						measureViewHolder.bodyFatAdjustIcon.setImageBitmap(null);
					}
				} catch (Exception e) {
					measureViewHolder.bodyFatAdjustIcon.setImageBitmap(null);
				}
			}
			else {
				measureViewHolder.bodyFatAdjustIcon.setImageBitmap(null);
			}
		}

		String dateText = DateFormat.format("dd-MMM-yy", new Date(datetime)).toString();
		// Locale-aware, so the decimal mark follows the device's default locale.
		NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMinimumFractionDigits(1);
		formatter.setMaximumFractionDigits(1);
		
		String weightCell = formatCell(formatter, measure.getWeight());
		measureViewHolder.weightView.setText(weightCell);
		String bodyFatCell = formatCell(formatter, measure.getBodyFat());
		measureViewHolder.bodyFatView.setText(bodyFatCell);
		measureViewHolder.dateView.setText(dateText);
		measureViewHolder.waistView.setText(measure.getWaist());
		
	}

	public void setMeasures(List<MeasureVo> measures) {
		this.measures = measures;
	    notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return measures.size();
	}

	/**
	 * Null or empty values become "", numbers are rounded to exactly one decimal ("72" gives
	 * "72.0", "72.46" gives "72.5" in an English locale), and non-numeric text is returned
	 * unchanged.
	 */
	private static String formatCell(NumberFormat formatter, String value) {
		if (TextUtils.isEmpty(value)) {
			return "";
		}
		try {
			return formatter.format(Float.parseFloat(value));
		} catch (NumberFormatException e) {
			return value;
		}
	}

}
