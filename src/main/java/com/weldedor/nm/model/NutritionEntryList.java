package com.weldedor.nm.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of nutrition entries.
 */
public class NutritionEntryList {

	private List<NutritionEntryVo> entries;

	public NutritionEntryList() {
		this.entries = new ArrayList<NutritionEntryVo>();
	}

	/**
	 * Calculates the total of percent, of all items in this list, and returns
	 * the result. Whenever the percent field is zero, a value of one is used
	 * in place.
	 */
	public float sumPercent() {
		float sum = 0;
		for (NutritionEntryVo obj : this.entries) {
			float part = obj.getPercent();
			// A zero percent counts as 1 so every entry contributes. For example, percents 0, 0.5
			// and 2 sum to 3.5; an empty list gives 0.
			if (part == 0) {
				part = 1;
			}
			sum += part;
		}

		return sum;
	}

	public void add(NutritionEntryVo entry) {
		this.entries.add(entry);
	}

	public int size() {
		return this.entries.size();
	}

	/**
	 * Removes the last entry on the list.
	 */
	public void removeLast() {
		// Throws IndexOutOfBoundsException when the list is empty.
		this.entries.remove(this.entries.size() - 1);
	}

	/**
	 * Returns the live list, so changes made through it affect this object.
	 */
	public List<NutritionEntryVo> getEntries() {
		return entries;
	}
}
