/*
 * Shows one row per food type of the current nutrition program, with a progress bar and a label
 * for the portions logged on the entry day, plus a running calorie total. setupViews loads the
 * food types and that day's entries grouped by food type, adds up calories, and attaches plus and
 * minus listeners to each row. A click adjusts the total, stores or deletes an entry, and redraws
 * its row. The entry day comes from the preferences: the stored nutrition date when date display
 * is on, otherwise the current moment. Picking a date or a level writes to the preferences and
 * then asks the host, the Refreshable cast in onAttach(Activity), to refresh.
 */
package com.weldedor.nutrition.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.dialog.DateDialog;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.nm.data.FoodTypePortionDao;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.model.FoodTypePortionVo;
import com.weldedor.nm.model.NutritionEntryList;
import com.weldedor.nm.model.NutritionEntryVo;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.pm.activity.Refreshable;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.logging.Logger;

public class NutritionProgressFragment extends BaseFragment {
    @Inject
    AppPreferences nutritionPrefs;

    @Inject
    NutritionEntryDao nutritionEntryService;

    @javax.inject.Inject
    NutritionProgramDao nutritionProgramService;

    @javax.inject.Inject
    FoodTypePortionDao foodTypeService;

    @Inject
    EventReporter analytics;

    @Inject
    ProgramService trackerService;

    private TextView caloriesValueLabel;
    private TextView caloriesLabel;

    /**
     * Kilocalorie total for the entry day. Change it only through setCaloriesValue, so the label
     * stays in step.
     */
    private float caloriesValue;

    private Button dateButton;

    /**
     * This group is visible only while the preferences say to show the nutrition date.
     */
    View groupNutritionDate;

    /**
     * The host activity, cast in onAttach(Activity). It is called after a date or level change.
     */
    Refreshable listener;

    /**
     * Null until onViewCreated loads it, and read by showLevelPicker.
     */
    List<NutritionProgramVo> programs;

    /**
     * Opens a date dialog seeded from the stored nutrition date. Only year, month and day are
     * replaced, so the stored time of day is kept.
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar cal = nutritionPrefs.getNutritionDate();
            Logger.info("Before" + DateFormat.format("dd-MMM-yy hh:mm:ss", cal.getTime()).toString());
            getFragmentManager().beginTransaction();
            DateDialog dateDialog = DateDialog.createFromCalendar(getActivity(), new DateDialog.DateSetListener() {
                @Override
                public void onDateSelected(int year, int month, int day) {
                    Calendar cal = nutritionPrefs.getNutritionDate();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month);
                    cal.set(Calendar.DAY_OF_MONTH, day);
                    Logger.info("New Date" + DateFormat.format("dd-MMM-yy hh:mm:ss", cal.getTime()));
                    setSelectedDate(cal.getTimeInMillis());
                    updateDateButton(cal.getTimeInMillis());
                    // The rows still show the previous day's entries until the host refreshes.
                    listener.refresh();
                }
            }, cal);
            dateDialog.show();
        }
    };

    public NutritionProgressFragment() {
    }

    /**
     * The restored total is set before any view exists, so only the field changes. setupViews
     * later recomputes the total from the stored entries.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            setCaloriesValue(savedInstanceState.getFloat("caloriesValue"));
        }
    }

    private void setupViews(LayoutInflater inflater, View v) {
        caloriesValueLabel = (TextView) v.findViewById(R.id.lblCaloriesValue);
        caloriesLabel = (TextView) v.findViewById(R.id.lblCalories);

        // get and set up table layout
        final TableLayout group = (TableLayout) v.findViewById(R.id.progressGroup);
        // Column 0 takes the spare width of the table.
        group.setColumnStretchable(0, true);

        TableLayout.LayoutParams viewGroupParam = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT);

        // Entries are grouped for the day given by getEntryTimeMillis(). Each row looks up its
        // list by the value of foodType.getFtid().
        List<FoodTypePortionVo> foodTypes = foodTypeService.findByNutritionProgram(nutritionPrefs.getNutritionNpid());

        NutritionEntryVo queryVo = new NutritionEntryVo();
        queryVo.setTime(getEntryTimeMillis());
        // The map is keyed by food type id, so food types with no entries on that day have no key.
        Map<Long, NutritionEntryList> totals = nutritionEntryService.groupByFoodType(queryVo);

        // The total is rebuilt on every view creation. For each row it adds getCalories() times
        // sumPercent(); for example, 200 × 1.5 adds 300.
        setCaloriesValue(0);

        for (int i = 0; i < foodTypes.size(); i++) {
            final FoodTypePortionVo foodType = foodTypes.get(i);
            NutritionEntryList entryList = totals.get(foodType.getFtid());
            // An empty list makes the row show 0. The same list instance is handed to both
            // listeners, so a later plus click adds to it.
            if (entryList == null) {
                entryList = new NutritionEntryList();
            }

            setCaloriesValue(getCaloriesValue() + foodType.getCalories() * entryList.sumPercent());

            TableRow view = (TableRow) inflater.inflate(R.layout.nutrition_progress_item, group, false);

            final ProgressBar bar = (ProgressBar) view.findViewById(R.id.nutrition_progress_bar);
            // Each bar gets its row index as id, which differs between rows.
            bar.setId(i);
            updateProgressBar(bar, foodType, entryList);

            final TextView outOfLabel = (TextView) view.findViewById(R.id.nutrition_out_of_label);
            updateLabel(outOfLabel, foodType, entryList);

            // Both listeners share entryList with the row. Each click changes that list, so the
            // bar and the label stay consistent until the view is rebuilt.
            view.findViewById(R.id.nutrition_minus_button).setOnClickListener(new MinusClickListener(foodType, bar, outOfLabel, entryList));

            view.findViewById(R.id.nutrition_plus_button).setOnClickListener(new PlusClickListener(foodType, bar, outOfLabel, entryList));

            group.addView(view, viewGroupParam);
        }

        dateButton = (Button) v.findViewById(R.id.nutritionDateButton);
        dateButton.setOnClickListener(dateClickListener);

        groupNutritionDate = v.findViewById(R.id.groupNutritionDate);

        updateCaloriesLabel();
        // The button shows the stored date even while its group is hidden.
        updateDateButton(nutritionPrefs.getNutritionDate().getTimeInMillis());
    }

    /**
     * Base for the plus and minus buttons of one row. onClick runs adjustTotals before
     * persistChange. The minus variant depends on this order, because it reads the last entry
     * before persistChange removes it.
     */
    abstract class ProgressClickListener implements View.OnClickListener {

        protected FoodTypePortionVo foodType;
        protected ProgressBar bar;
        protected TextView outOfLabel;
        protected NutritionEntryList entryList;

        public ProgressClickListener(FoodTypePortionVo foodType, ProgressBar bar, TextView outOfLabel, NutritionEntryList entryList) {
            this.foodType = foodType;
            this.bar = bar;
            this.outOfLabel = outOfLabel;
            this.entryList = entryList;
        }

        protected abstract void persistChange();

        protected abstract void adjustTotals();

        @Override
        public void onClick(View v) {
            adjustTotals();

            persistChange();

            updateProgressBar(bar, foodType, entryList);
            updateLabel(outOfLabel, foodType, entryList);
        }
    }

    class MinusClickListener extends ProgressClickListener {

        public MinusClickListener(FoodTypePortionVo foodType, ProgressBar bar, TextView outOfLabel, NutritionEntryList entryList) {
            super(foodType, bar, outOfLabel, entryList);
        }

        @Override
        protected void persistChange() {
            // When there is nothing to remove, nothing is deleted and the row is only redrawn.
            if (entryList.size() > 0) {
                NutritionEntryVo removeEntry = new NutritionEntryVo();
                removeEntry.setFtId(foodType.getFtid());
                removeEntry.setTime(getEntryTimeMillis());

                nutritionEntryService.deleteLatestInCycle(removeEntry);
                // Removing the entry from the in-memory list lets the bar and label update without
                // reloading from storage.
                entryList.removeLast();
            }
        }

        @Override
        protected void adjustTotals() {
            // This subtracts the last entry's percent times the food type's calories. For example,
            // a percent of 0.5 and 200 calories remove 100. When the sum is 0, the total is left
            // alone.
            if (entryList.sumPercent() > 0) {
                setCaloriesValue(getCaloriesValue() - entryList.getEntries().get(entryList.getEntries().size() - 1).getPercent() * foodType.getCalories());
            }
        }
    }

    class PlusClickListener extends ProgressClickListener {

        public PlusClickListener(FoodTypePortionVo foodType, ProgressBar bar, TextView outOfLabel, NutritionEntryList entryList) {
            super(foodType, bar, outOfLabel, entryList);
        }

        @Override
        protected void persistChange() {
            // The new entry is stamped with the food type, the entry time, the selected program,
            // the percent from the preferences and the tracker's current program id.
            NutritionEntryVo newEntry = new NutritionEntryVo();
            newEntry.setFtId(foodType.getFtid());
            newEntry.setTime(getEntryTimeMillis());
            newEntry.setNpId(nutritionPrefs.getNutritionNpid());
            newEntry.setPercent(nutritionPrefs.getNutritionPercent());
            newEntry.setPId(trackerService.getCurrentProgramIdAsString());

            nutritionEntryService.insert(newEntry);

            // Appending to the shared list makes the following redraw include this entry.
            entryList.add(newEntry);
        }

        @Override
        protected void adjustTotals() {
            // For example, a percent of 0.5 and foodType.getCalories() of 200 add 100.
            setCaloriesValue(getCaloriesValue() + nutritionPrefs.getNutritionPercent() * foodType.getCalories());
        }
    }

    /**
     * Recolors and refills one bar from the sum of its entry percents. The progress layer is
     * swapped for the matching layer of a green, yellow or red drawable, keeping the old layer's
     * bounds so the new one draws in the same area.
     */
    private void updateProgressBar(ProgressBar bar, FoodTypePortionVo foodType, NutritionEntryList entryList) {
        float currentTotal = 0;
        if (entryList != null) {
            currentTotal = entryList.sumPercent();
        }

        Logger.info("current[" + currentTotal);

        LayerDrawable progressLayer = (LayerDrawable) bar.getProgressDrawable();

        Drawable backgroundDrawable = progressLayer.findDrawableByLayerId(android.R.id.progress);
        Rect bounds = backgroundDrawable.getBounds();


        Drawable progressDrawable;
        // At or below the daily portion the bar is green, above it and below 1.5 × it yellow, and
        // from 1.5 × it on red. With a daily portion of 4, totals of 4, 5 and 6 give green, yellow
        // and red.
        if (currentTotal > foodType.getDailyPortion()) {
            if (currentTotal < 1.5 * foodType.getDailyPortion()) {
                LayerDrawable drawableResource = (LayerDrawable) getResources().getDrawable(R.drawable.yellow_progress);
                progressDrawable = drawableResource.findDrawableByLayerId(android.R.id.progress);
            } else {
                LayerDrawable drawableResource = (LayerDrawable) getResources().getDrawable(R.drawable.red_progress);
                progressDrawable = drawableResource.findDrawableByLayerId(android.R.id.progress);
            }
        } else {
            LayerDrawable drawableResource = (LayerDrawable) getResources().getDrawable(R.drawable.green_progress);
            progressDrawable = drawableResource.findDrawableByLayerId(android.R.id.progress);
        }

        progressDrawable.setBounds(bounds);

        progressLayer.setDrawableByLayerId(android.R.id.progress, progressDrawable);
        progressLayer.invalidateSelf();

        // ProgressBar ignores setProgress with its current value. Setting 0 first makes the next
        // call a change whenever the new value is nonzero.
        bar.setProgress(0);

        int rawPercentage = 0;
        // The percent is truncated; 1.5 of 4 gives 37. ProgressBar clamps values above its
        // maximum. When getDailyPortion() is 0, any nonzero total shows as 100.
        if (foodType.getDailyPortion() > 0) {
            rawPercentage = (int) (100 * currentTotal / foodType.getDailyPortion());
        } else if (currentTotal != 0) {
            rawPercentage = 100;
        }

        Logger.info("progress[" + rawPercentage);

        bar.setProgress(rawPercentage);
    }

    private void updateLabel(TextView outOfLabel, FoodTypePortionVo foodType, NutritionEntryList entryList) {
        float currentTotal = 0;
        if (entryList != null) {
            currentTotal = entryList.sumPercent();
        }

        // The label is the name followed by the total and the daily portion, as in " (1.5/4.0)".
        outOfLabel.setText(foodType.getName() + " (" + currentTotal + "/" + foodType.getDailyPortion() + ")");
    }

    /**
     * Uses the device's default locale for the month abbreviation. dateButton must already be set
     * by setupViews.
     */
    private void updateDateButton(long timeInMillis) {
        CharSequence dateString = DateFormat.format("dd-MMM-yy", new Date(timeInMillis));
        dateButton.setText(dateString);
    }

    /**
     * The header reads "calories" when a chosen date is shown, and "today's calories" otherwise.
     */
    private void updateCaloriesLabel() {
        if (nutritionPrefs.isShowNutritionDate()) {
            groupNutritionDate.setVisibility(View.VISIBLE);
            caloriesLabel.setText(R.string.nutrition_calories);
        } else {
            groupNutritionDate.setVisibility(View.GONE);
            caloriesLabel.setText(R.string.nutrition_todays_calories);
        }
    }

    /**
     * With date display on, the result is the stored day with the current clock time. For example,
     * a stored day with the clock at 14:05:10.250 gives that day at 14:05:10.250. Entries made
     * from this screen are therefore stamped on the stored day rather than on today.
     */
    private long getEntryTimeMillis() {
        long entryTimeMillis;

        if (nutritionPrefs.isShowNutritionDate()) {
            Calendar selectedDate = nutritionPrefs.getNutritionDate();
            Calendar currentTime = GregorianCalendar.getInstance();
            selectedDate.set(Calendar.HOUR_OF_DAY, currentTime.get(Calendar.HOUR_OF_DAY));
            selectedDate.set(Calendar.MINUTE, currentTime.get(Calendar.MINUTE));
            selectedDate.set(Calendar.SECOND, currentTime.get(Calendar.SECOND));
            selectedDate.set(Calendar.MILLISECOND, currentTime.get(Calendar.MILLISECOND));
            entryTimeMillis = selectedDate.getTimeInMillis();
        } else {
            entryTimeMillis = new Date().getTime();
        }

        return entryTimeMillis;
    }

    public float getCaloriesValue() {
        return caloriesValue;
    }

    /**
     * Before setupViews the label is null, so only the field is set. Otherwise the label shows two
     * decimals with the default locale's separator, so 300 shows as "300.00 kcal".
     */
    public void setCaloriesValue(float calories) {
        caloriesValue = calories;

        if (caloriesValueLabel != null) {
            caloriesValueLabel.setText(String.format("%.02f", calories) + " kcal");
        }
    }

    /**
     * This stores the date and updates the button only. Callers must ask the host to refresh for
     * the rows to follow.
     */
    public void setSelectedDate(long timeInMillis) {
        nutritionPrefs.setNutritionDate(timeInMillis);
        updateDateButton(timeInMillis);
    }

    /**
     * Lists the names of all programs and preselects the one whose npid matches the preference,
     * falling back to the first. programs must already be loaded by onViewCreated.
     */
    protected void showLevelPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.nutrition_pick_nutrition_level);

        String[] options = new String[programs.size()];
        long id = nutritionPrefs.getNutritionNpid();
        int selection = 0;

        for (int i = 0; i < programs.size(); i++) {
            options[i] = programs.get(i).getName();
            if (programs.get(i).getNpid() == id) {
                selection = i;
            }
        }

        builder.setSingleChoiceItems(options, selection, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores the chosen program's npid, then asks the host to refresh so the rows can
                // reflect the new level.
                nutritionPrefs.setNutritionNpid(programs.get(which).getNpid());
                listener.refresh();
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that is not Refreshable fails at attach time instead of at the first date or
            // level change.
            listener = (Refreshable) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement UpdateFragmentsListener");
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // This must run before onCreate, which logs through analytics, and before setupViews reads
        // the DAOs.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restoreState(savedInstanceState);

        analytics.logSelectContent(new ScreenView("NutritionProgressFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.nutrition_actionbar, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.nutrition_progress, container, false);

        // The rows are rebuilt, and the total recomputed, every time the view is created.
        setupViews(inflater, v);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // Toggling changes only the header and date group. The rows keep their loaded entries, but
        // getEntryTimeMillis reads the new setting on the next plus or minus click.
        if (item.getItemId() == R.id.menu_show_date) {
            nutritionPrefs.toggleShowNutritionDate();
            updateCaloriesLabel();
            result = true;
        } else if (item.getItemId() == R.id.menu_select_level) {
            showLevelPicker();
            result = true;
        } else if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // onCreate reads this value back through restoreState.
        outState.putFloat("caloriesValue", caloriesValue);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This loads the full program list for the level picker. It is reloaded whenever the view
        // is created.
        programs = this.nutritionProgramService.getAll();
    }

}
