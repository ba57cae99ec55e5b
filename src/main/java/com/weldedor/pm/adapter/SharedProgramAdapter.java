/*
 * Lists shared programs in an AdapterView with text filtering and an installed marker. addPrograms
 * appends to a master list under a lock, while the filter builds a matching sublist on a
 * background thread and swaps it in on the UI thread; getCount, getItem and getView read that
 * current filtered list. getView fills a row from the program at the position, shows an installed
 * label when its id is in the installed map, and shows an average rating only when rating counts
 * are present.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.SharedProgramVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedProgramAdapter extends BaseAdapter implements Filterable {

	protected Context context;
	/**
	 * Guards reads and reassignments of the program lists shared between the UI thread and the
	 * filter's worker thread.
	 */
	private final Object lock = new Object();
	AppPreferences helper;
	/**
	 * Master list of every program added; starts empty and only grows through addPrograms.
	 */
	private List<SharedProgramVo> allPrograms = new ArrayList<SharedProgramVo>(
			0);
	/**
	 * List the rows are drawn from; it is the same object as allPrograms until a non-empty filter
	 * replaces it with a separate list, after which added programs appear only once the filter
	 * runs again.
	 */
	private List<SharedProgramVo> filteredPrograms = new ArrayList<SharedProgramVo>(
			0);
	private HashMap<String, ProgramVo> installedPrograms = new HashMap<String, ProgramVo>();
	private Filter filter;
	ViewCallback listener;

	public SharedProgramAdapter(Context context, ViewCallback listener) {
		this.context = context;
		filteredPrograms = allPrograms;
		this.listener = listener;
		helper = new AppPreferences(context);
	}

	/**
	 * The map is read in getView, so a new map shows only when rows are next bound.
	 */
	public void setInstalledPrograms(
			HashMap<String, ProgramVo> installedPrograms) {
		this.installedPrograms = installedPrograms;
	}

	public void addPrograms(List<SharedProgramVo> programs) {
		synchronized (lock) {
			allPrograms.addAll(programs);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return filteredPrograms.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new SharedProgramFilter();
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return filteredPrograms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so the same program can have a different id after filtering.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SharedProgramViewHolder holder;
		if (convertView != null && convertView.getTag() != null) {
			holder = (SharedProgramViewHolder) convertView.getTag();
		} else {
			holder = new SharedProgramViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.shared_program_list_item,
					parent, false);

			holder.title = (TextView) convertView
					.findViewById(R.id.wg_list_item);
			holder.sharedBy = (TextView) convertView.findViewById(R.id.shared_by);
			holder.installedLabel = (TextView) convertView
					.findViewById(R.id.label_installed);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.rb_average);
			holder.ratingOf = (TextView) convertView
					.findViewById(R.id.txt_rating_of);
			convertView.setTag(holder);
		}

		// The callback receives the row view on every bind, whether freshly inflated or recycled.
		listener.onBind(convertView);

		final SharedProgramVo sharedProgramVo = filteredPrograms.get(position);

		holder.title.setText(sharedProgramVo.getName());
		// Tagging the title with the program lets code holding the view recover the bound program.
		holder.title.setTag(sharedProgramVo);
		holder.sharedBy.setText(context.getString(R.string.programs_by_author,
				sharedProgramVo.getUserNickName()));

		// Installed programs are keyed by the program id as a string
		ProgramVo entry = installedPrograms.get(sharedProgramVo.getPid() + "");
		boolean isProgramInstalled = entry != null;
		if (isProgramInstalled) {
			holder.installedLabel.setVisibility(View.VISIBLE);
		} else {
			holder.installedLabel.setVisibility(View.GONE);
		}

		holder.ratingBar.setIsIndicator(true);

		// Both rating values must be present and the count positive before dividing, so a program
		// with no ratings never divides by zero; INVISIBLE keeps the space these views take so
		// rows stay the same shape.
		if (sharedProgramVo.getRatingSum() != null
				&& sharedProgramVo.getRatingCount() != null
				&& sharedProgramVo.getRatingCount() > 0L) {
			holder.ratingOf.setVisibility(View.VISIBLE);
			holder.ratingBar.setVisibility(View.VISIBLE);

			holder.ratingOf.setText(sharedProgramVo.getRatingCount() + "");
			float roundedRating = (float) (sharedProgramVo.getRatingSum() / sharedProgramVo
					.getRatingCount());
			holder.ratingBar.setRating(roundedRating);
		} else {
			holder.ratingOf.setVisibility(View.INVISIBLE);
			holder.ratingBar.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	private class SharedProgramFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			if (filteredPrograms == null) {
				synchronized (lock) {
					filteredPrograms = allPrograms;
				}
			}

			// A null or empty constraint restores the master list itself rather than a copy.
			if (prefix == null || prefix.length() == 0) {
				List<SharedProgramVo> list;
				synchronized (lock) {
					list = allPrograms;
				}
				results.values = list;
				results.count = list.size();
			} else {
				// Lowering both sides makes matching case-insensitive, so "ab" matches a name such
				// as "Core Abs".
				String prefixString = prefix.toString().toLowerCase();

				List<SharedProgramVo> values;
				synchronized (lock) {
					// Iterating a snapshot lets addPrograms keep appending to the master list
					// while the match runs.
					values = new ArrayList<SharedProgramVo>(allPrograms);
				}

				final int count = values.size();
				final List<SharedProgramVo> newValues = new ArrayList<SharedProgramVo>();

				// Match on any substring of the name or on the start of any word
				for (SharedProgramVo value : values) {
					final String valueText = value.getName().toLowerCase();

					if (valueText.contains(prefixString)) {
						newValues.add(value);
					} else {
						final String[] words = valueText.split(" ");
						final int wordCount = words.length;

						for (String word : words) {
							if (word.startsWith(prefixString)) {
								newValues.add(value);
								break;
							}
						}
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			synchronized (lock) {
				filteredPrograms = (List<SharedProgramVo>) results.values;
			}

			// With no matches the view is told the data is invalid rather than merely changed.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}

	private static class SharedProgramViewHolder {
		public TextView title, sharedBy, installedLabel, ratingOf;
		public RatingBar ratingBar;
	}

}
