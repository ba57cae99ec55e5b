/*
 * Holds a list of PopularityPairVo items; the list reference is stored as given, not copied.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.api.model.PopularityPairVo;

import java.util.List;

public class PopularityPairListHolder {
	public List<PopularityPairVo> pairs;

	public PopularityPairListHolder(List<PopularityPairVo> pairs) {
		this.pairs = pairs;
	}
}
