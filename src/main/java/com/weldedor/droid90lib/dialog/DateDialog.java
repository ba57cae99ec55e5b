/*
 * Wraps one DatePickerDialog that opens at a start date and reports the picked date to a
 * DateSetListener. The private constructor builds the dialog once, so each show() reuses it. When
 * a date is set, year, month and day are overwritten with the choice before the listener is
 * called.
 */
package com.weldedor.droid90lib.dialog;

import android.app.DatePickerDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.DatePicker;

import java.util.Calendar;

public class DateDialog {
    public static String TAG = "DateDialog";
    private final DatePickerDialog dialog;
    DateSetListener listener;
    int day;
    int month;
    int year;

    public interface DateSetListener {
        void onDateSelected(int year, int month, int day);
    }

    private DateDialog(FragmentActivity activity, DateSetListener listener, int startYear, int startMonth, int startDate) {
        this.listener = listener;
        this.year = startYear;
        this.month = startMonth;
        this.day = startDate;
        this.dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                DateDialog.this.year = year;
                DateDialog.this.month = month;
                DateDialog.this.day = day;
                // The listener gets the picker's values unchanged; the month follows DatePicker's
                // zero-based numbering, so March arrives as 2.
                DateDialog.this.listener.onDateSelected(year, month, day);
            }
        }, this.year, this.month, this.day);
    }

    public static DateDialog create(FragmentActivity activity, DateSetListener listener, int startYear, int startMonth, int startDate) {
        return new DateDialog(activity, listener, startYear, startMonth, startDate);
    }

    public static DateDialog createFromCalendar(FragmentActivity activity, DateSetListener listener, Calendar calendar) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens on the
        // calendar's date with the same zero-based month.
        return new DateDialog(activity, listener, calendar.get(1), calendar.get(2), calendar.get(5));
    }

    public void show() {
        this.dialog.show();
    }
}
