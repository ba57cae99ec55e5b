/*
 * Holds one fixed int number as a week-day item that also implements a_2.
 */
package com.weldedor.droid90lib.model;

import com.brandongogetap.stickyheaders.a.a_2;

public final class WeekHeaderItem extends WorkoutWeekDayBase implements a_2
{
	private final int number;

	public WeekHeaderItem(int number)
	{
		this.number = number;
	}

	public final int getNumber()
	{
		return this.number;
	}
	
}
