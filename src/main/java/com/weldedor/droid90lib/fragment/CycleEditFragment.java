/*
 * Screen for adding a cycle, or for editing the stored cycle named by the launching intent's "mid"
 * and "action" extras. onCreateView reads those extras and lets a saved Bundle override them. It
 * then wires the buttons and fills the form from CycleDao in edit mode, or with today's date
 * otherwise. Each date is held as three ints (year, zero-based month, day), and all three at zero
 * means no date; buildCalendar turns them into a Calendar or null. The save item validates that
 * start is not after end, writes a CycleVo through CycleDao and finishes the activity.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.dialog.DateDialog;
import com.weldedor.droid90lib.model.CycleVo;
import com.weldedor.fitxt.service.ProgramService;

import java.util.Calendar;

import javax.inject.Inject;

public class CycleEditFragment extends BaseFragment {
    @Inject CycleDao cycleDao;
    @Inject ProgramService accountService;
    /**
     * Selector passed to showDatePicker to choose which date fields the picker reads and writes;
     * any other value matches no case and does nothing.
     */
    private static final int DIALOG_PICK_START_DATE = 10;
    private static final int DIALOG_PICK_END_DATE = 20;
    /**
     * Cycle id from the "mid" extra or saved state; getIntExtra and getInt default it to 0 when
     * the key is absent.
     */
    private Integer cycleId;
    /**
     * Launch mode; only the exact string "edit" loads a stored cycle, and anything else, null
     * included, takes the add path.
     */
    private String action;
    private TextView startDateView;
    private TextView endDateView;
    private EditText cycleNameView;
    private EditText cycleNotesView;
    /**
     * Start date parts as Calendar fields, month zero-based; all three at 0 is the no-date marker
     * tested by buildCalendar and showDatePicker.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private CheckBox activeCheckBox;

    public CycleEditFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting here, before onCreate and onCreateView run, lets those methods use the
        // injected DAOs and services.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ScreenView screenViewReport = new ScreenView("CycleFragment");
        analyticsService.logSelectContent(screenViewReport);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.cycle_edit, container, false);
        // Intent extras give the default id and mode, and restoreState then overrides them from a
        // saved Bundle, so these lines must run in this order.
        cycleId = getActivity().getIntent().getIntExtra("mid", 0);
        action = getActivity().getIntent().getStringExtra("action");
        restoreState(savedInstanceState);
        startDateView = (TextView) fragmentView.findViewById(R.id.txt_start_date);
        endDateView = (TextView) fragmentView.findViewById(R.id.txt_end_date);
        cycleNameView = (EditText) fragmentView.findViewById(R.id.txt_cycle_name);
        cycleNotesView = (EditText) fragmentView.findViewById(R.id.txt_cycle_notes);
        Button startDateButton = (Button) fragmentView.findViewById(R.id.button_start_date);
        Button endDateButton = (Button) fragmentView.findViewById(R.id.button_end_date);
        Button clearStartDateButton = (Button) fragmentView.findViewById(R.id.button_clear_start_date);
        Button clearEndDateButton = (Button) fragmentView.findViewById(R.id.button_clear_end_date);
        activeCheckBox = (CheckBox) fragmentView.findViewById(R.id.chbox_active);
        startDateButton.setOnClickListener(OpenStartDateClickListener.create(this));
        endDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDatePicker(DIALOG_PICK_END_DATE);
            }
        });
        clearStartDateButton.setOnClickListener(ClearStartDateClickListener.create(this));
        clearEndDateButton.setOnClickListener(ClearEndDateClickListener.create(this));
        // Edit mode loads the stored cycle; add mode sets both dates to today, so a new cycle
        // starts and ends on the same day until the user changes it.
        if (cycleId != null && "edit".equals(action)) {
            getActivity().setTitle(getString(R.string.edit_cycle_title));
            populateFields();
        } else {
            getActivity().setTitle(getString(R.string.add_cycle_title));
            Calendar c = Calendar.getInstance();
            setStartDate(c);
            setEndDate(c);
        }
        // Runs after the defaults above, so dates saved before recreation replace the stored or
        // today values, including cleared dates saved as zeros; labels are refreshed last, once
        // the views and dates are both set.
        restoreDates(savedInstanceState);
        updateDateLabels();
        return fragmentView;
    }

    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            cycleId = bundle.getInt("mid", 0);
            action = bundle.getString("action");
        }
    }

    /**
     * Dates saved before recreation win over those from the stored cycle or today.
     */
    private void restoreDates(Bundle bundle) {
        // The presence of "startYear" marks a Bundle written by onSaveInstanceState, which writes
        // all six keys together, so checking one key is enough.
        if (bundle != null && bundle.containsKey("startYear")) {
            startYear = bundle.getInt("startYear");
            startMonth = bundle.getInt("startMonth");
            startDay = bundle.getInt("startDay");
            endYear = bundle.getInt("endYear");
            endMonth = bundle.getInt("endMonth");
            endDay = bundle.getInt("endDay");
        }
    }


    /**
     * Copies year, zero-based month and day-of-month from the Calendar; the time of day is
     * dropped.
     */
    private void setStartDate(Calendar c) {
        startYear = c.get(Calendar.YEAR);
        startMonth = c.get(Calendar.MONTH);
        startDay = c.get(Calendar.DAY_OF_MONTH);
    }

    private void setEndDate(Calendar c) {
        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH);
        endDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Opens a DateDialog on the chosen date, or on today when that date is unset; the listener
     * writes the picked values back into the fields and refreshes both labels.
     */
    private void showDatePicker(int dialogId) {
        Calendar c;
        int year, month, day;
        switch (dialogId) {
            case DIALOG_PICK_START_DATE:
                year = startYear;
                month = startMonth;
                day = startDay;
                // All-zero parts mean no date, so the picker opens on today instead of year 0; the
                // fields themselves stay zero until a date is picked.
                if (startYear == 0 && startMonth == 0 && startDay == 0) {
                    c = Calendar.getInstance();
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                }
                DateDialog.create(getActivity(), new DateDialog.DateSetListener() {
                    public void onDateSelected(int year, int monthOfYear,
                                               int dayOfMonth) {
                        startYear = year;
                        startMonth = monthOfYear;
                        startDay = dayOfMonth;
                        updateDateLabels();
                    }
                }, year, month, day).show();
                break;
            case DIALOG_PICK_END_DATE:
                year = endYear;
                month = endMonth;
                day = endDay;
                if (endYear == 0 && endMonth == 0 && endDay == 0) {
                    c = Calendar.getInstance();
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                }
                DateDialog.create(getActivity(), new DateDialog.DateSetListener() {
                    public void onDateSelected(int year, int monthOfYear,
                                               int dayOfMonth) {
                        endYear = year;
                        endMonth = monthOfYear;
                        endDay = dayOfMonth;
                        updateDateLabels();
                    }
                }, year, month, day).show();
                break;
        }
    }

    /**
     * Formats each set date as two-digit day, abbreviated month and two-digit year, or blanks the
     * label when buildCalendar returns null.
     */
    private void updateDateLabels() {
        Calendar startDateCal = getStartCalendar();
        Calendar endDateCal = getEndCalendar();
        if (startDateCal != null) {
            startDateView.setText(DateFormat.format("dd-MMM-yy", startDateCal));
        } else {
            startDateView.setText("");
        }
        if (endDateCal != null) {
            endDateView.setText(DateFormat.format("dd-MMM-yy", endDateCal));
        } else {
            endDateView.setText("");
        }
    }

    private Calendar getEndCalendar() {
        return buildCalendar(endYear, endMonth, endDay);
    }

    private Calendar getStartCalendar() {
        return buildCalendar(startYear, startMonth, startDay);
    }

    // All zero values mean that no date is set
    private Calendar buildCalendar(int year, int month, int day) {
        if (year == 0 && month == 0 && day == 0) {
            return null;
        }
        // Starts from the current instant and overrides only the date, so the time of day is the
        // moment of the call; saved timestamps and validateDates carry that time.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c;
    }

    void onOpenStartDate(View v) {
        showDatePicker(DIALOG_PICK_START_DATE);
    }

    /**
     * Zeroing all three parts is the no-date marker, so saveCycle stores a null start and the next
     * picker opens on today; only this label is blanked.
     */
    void clearStartDate(View v) {
        startYear = startMonth = startDay = 0;
        startDateView.setText("");
    }

    void clearEndDate(View v) {
        endYear = endMonth = endDay = 0;
        endDateView.setText("");
    }

    /**
     * Unset dates go in as null and set ones as epoch millis; a null text becomes "". The cycle is
     * tied to the current program's id, and isEdit plus the id from the intent or saved state go
     * to CycleDao.save.
     */
    protected void saveCycle() {
        Calendar startDate = getStartCalendar();
        Calendar endDate = getEndCalendar();
        String pId = accountService.getCurrentProgramIdAsString();
        Integer editCycleId = this.cycleId;
        boolean isEdit = "edit".equals(this.action);
        CycleVo cycleVo = new CycleVo();
        cycleVo.setStartDate(startDate == null ? null : startDate.getTimeInMillis());
        cycleVo.setEndDate(endDate == null ? null : endDate.getTimeInMillis());
        cycleVo.setActive(activeCheckBox.isChecked());
        cycleVo.setpId(pId);
        cycleVo.setName(cycleNameView.getText() == null ? "" : cycleNameView.getText().toString());
        cycleVo.setNotes(cycleNotesView.getText() == null ? "" : cycleNotesView.getText().toString());
        cycleDao.save(cycleVo, true, isEdit, editCycleId);
    }

    /**
     * A missing cycle leaves the form untouched; a null or 0 timestamp leaves that date's parts as
     * they were, which is zero (unset) on a fresh fragment.
     */
    private void populateFields() {
        CycleVo cycleVo = cycleDao.getCycle(cycleId);
        if (cycleVo != null) {
            Calendar c = Calendar.getInstance();
            Long cTime = cycleVo.getStartDate();
            if (cTime != null && cTime != 0) {
                c.setTimeInMillis(cTime);
                setStartDate(c);
            }
            c = Calendar.getInstance();
            cTime = cycleVo.getEndDate();
            if (cTime != null && cTime != 0) {
                c.setTimeInMillis(cTime);
                setEndDate(c);
            }
            cycleNameView.setText(cycleVo.getName());
            cycleNotesView.setText(cycleVo.getNotes());
            activeCheckBox.setChecked(cycleVo.isActive());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enables the options menu, so onCreateOptionsMenu inflates cycle_edit_actionbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cycle_edit_actionbar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Save finishes the screen only when validation passes; on failure the toast shows and the
        // form stays open with its values. Home finishes without saving.
        if (item.getItemId() == R.id.menu_save) {
            if (validateDates()) {
                saveCycle();
                getActivity().finish();
            }
        } else if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Rejects only when both dates are set and start is later, so a missing date on either side
     * passes. Example: start millis 5000 and end 3000 fails. On the same day the start Calendar is
     * built first, so its time of day is not later and the pair passes.
     */
    private boolean validateDates() {
        boolean result = false;
        if (getStartCalendar() != null && getEndCalendar() != null &&
                getStartCalendar().getTimeInMillis() > getEndCalendar().getTimeInMillis()) {
            Toast t = Toast.makeText(getActivity(), getString(R.string.cycles_end_date_validation), Toast.LENGTH_LONG);
            t.setGravity(Gravity.TOP, 0, 0);
            t.show();
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The six date ints are written together, which restoreDates relies on when it checks only
        // "startYear".
        outState.putInt("mid", cycleId);
        outState.putString("action", action);
        outState.putInt("startYear", startYear);
        outState.putInt("startMonth", startMonth);
        outState.putInt("startDay", startDay);
        outState.putInt("endYear", endYear);
        outState.putInt("endMonth", endMonth);
        outState.putInt("endDay", endDay);
    }
}
