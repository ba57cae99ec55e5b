package com.weldedor.droid90lib.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hides the logic and data for dealing with cycles in a workout query. adds values and
 * conditions to the where clause for start and end times (for cycle objects).
 */
public class CycleQueryAdapter
{

	ArrayList<String> values;
	StringBuilder query;

	/**
	 * cycle and startValues must not be null. startQuery must already hold a where clause, because
	 * the conditions are joined to it with AND.
	 */
	public CycleQueryAdapter(String startQuery, String orderQuery,
			String[] startValues, CycleVo cycle)
	{
		// The value order must match the placeholder order: the caller's values first, then the
		// cycle start, then the cycle end.
		values = new ArrayList<String>(Arrays.asList(startValues));
		query = new StringBuilder(startQuery);

		// add conditions and values to appropriately cull to the supplied
		// cycle object.
		if (cycle.hasStart())
		{
			// Both bounds are exclusive, so a row stamped exactly at the start or end time is left
			// out.
			values.add(cycle.getStartDate() + "");

			// if the cycle has an end then apply both a start and end condition.
			// otherwise, just give a start condition.
			if(cycle.hasEnd())
			{
				values.add(cycle.getEndDate() + "");
				query.append(" AND (time > ? AND time < ?)");	
			}
			else
			{
				query.append(" AND (time > ? )");
			}
		}
		else if(cycle.hasEnd())
		{
			values.add(cycle.getEndDate() + "");
			query.append(" AND (time < ?)");
		}
		

		// Appended last so the time conditions stay ahead of the ordering text.
		query.append(orderQuery);
	}

	public String getQuery()
	{
		return query.toString();
	}

	public String[] getValues()
	{
		String[] ret = new String[values.size()];
		values.toArray(ret);
		return ret;
	}
}
