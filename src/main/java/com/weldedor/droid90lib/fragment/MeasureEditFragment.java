/*
 * Form for entering or editing one set of body measurements, stored as text through the measure
 * repository. onCreateView reads the measure id and the "edit" action from the host intent, lets
 * saved state override them, binds the inputs, and either loads the existing record or sets
 * today's date; a saved time then overrides either one. The date lives in the time field, which
 * the date button, the date dialog and saveMeasure share, and getTime2 sets it to now if nothing
 * set it first. Save checks body fat, then updates or inserts and finishes the activity.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.dialog.DateDialog;
import com.weldedor.droid90lib.model.MeasureVo;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class MeasureEditFragment extends BaseFragment {
	private EditText chestInput;
	private EditText waistInput;
	private EditText hipsInput;
	private EditText neckInput;
	private EditText rightThighInput;
	private EditText leftThighInput;
	private EditText rightArmInput;
	private EditText leftArmInput;
	private EditText bodyFatInput;
	private EditText weightInput;
	private EditText notesInput;
	private Button dateButton;
	/**
	 * "edit" selects loading in onCreateView and update in saveMeasure; any other value, null
	 * included, means a new record.
	 */
	private String action;
	/**
	 * 0 when the intent has no "mid".
	 */
	private Integer measureId;

	/**
	 * Created at field initialization with this fragment and attached to the date button.
	 */
	final View.OnClickListener clickListener = MeasureEditClickListener.create(this);
	/**
	 * Millis of the measurement date; null until it is set or first read through getTime2.
	 */
	private Long time;

	@Inject
	MeasureDao measureRepository;

	private void setMeasureDate(long time) {
		setTime(time);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// The label shows a two-digit day, an abbreviated month and a two-digit year, joined by
		// dashes.
		dateButton.setText(DateFormat.format("dd-MMM-yy", calendar));
	}

	private void restoreArguments(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Saved values override the intent values; a missing "mid" gives 0.
			measureId = savedInstanceState.getInt("mid", 0);
			action = savedInstanceState.getString("action");
		}
	}

	private boolean validateBodyFat() {
		boolean res = true;
		// Empty input passes; a parsed value above 100 fails, so "100" passes and "100.5" fails;
		// text that does not parse is ignored and passes.
		if (bodyFatInput.getText() != null
				&& !"".equals(bodyFatInput.getText().toString())) {
			try {
				float val = Float.parseFloat(bodyFatInput.getText().toString());
				if (val > 100) {
					res = false;
				}
			} catch (NumberFormatException e) {
				// do nothing
			}
		}

		if (!res) {
			bodyFatInput.requestFocus();
			Toast toast = Toast.makeText(getActivity(), "Body Fat must be under 100%",
					Toast.LENGTH_LONG);
			// 48 is Gravity.TOP, so the toast shows at the top of the screen.
			toast.setGravity(48, 0, 0);
			toast.show();
		}

		return res;
	}

	void showDatePicker(View view) {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(this.getTime2());
		DateDialog dlg = DateDialog.createFromCalendar(this.getActivity(),
				new DateDialog.DateSetListener() {

					@Override
					public void onDateSelected(int year, int month, int day) {
						Calendar calLocal = Calendar.getInstance();
						// Starts from the stored millis so the time of day is kept; Calendar
						// fields 1, 2 and 5 are YEAR, MONTH (zero based) and DAY_OF_MONTH.
						calLocal.setTimeInMillis(MeasureEditFragment.this.getTime2());
						calLocal.set(1, year);
						calLocal.set(2, month);
						calLocal.set(5, day);
						MeasureEditFragment.this.setMeasureDate(calLocal.getTimeInMillis());
					}
				}, calendar);
		dlg.show();
	}

	public void setTime(Long time) {
		this.time = time;
	}

	/**
	 * The first read fixes the date at now, and later reads return that same value.
	 */
	public Long getTime2() {
		if (this.time == null) {
			this.time = new Date().getTime();
		}
		return this.time;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}
	protected void saveMeasure() {
		// Every field is stored as raw text, empty strings included; the time comes from getTime2,
		// so each record has a date.
		MeasureVo vo = new MeasureVo();


			vo.setWeight(weightInput.getText().toString());


			vo.setBodyFat(bodyFatInput.getText().toString());


			vo.setChest(chestInput.getText().toString());


			vo.setHips(hipsInput.getText().toString());


			vo.setLeftArm(leftArmInput.getText().toString());


			vo.setLeftTight(leftThighInput.getText().toString());


			vo.setNeck(neckInput.getText().toString());


			vo.setNotes(notesInput.getText().toString());


			vo.setRightArm(rightArmInput.getText().toString());


			vo.setRightTight(rightThighInput.getText().toString());


			vo.setWaist(waistInput.getText().toString());


            vo.setTime(getTime2());


		// "edit" updates record measureId; anything else inserts a new record.
		if("edit".equals(action)) {
			measureRepository.update(measureId, vo);
		} else {
			measureRepository.insert(vo);
		}
		
	}

	protected void loadMeasure() {
		MeasureVo vo = measureRepository.findById(measureId);
		// With no record found, the inputs and the date button keep their layout contents.
		if(vo != null) {
			weightInput.setText(vo.getWeight());
			bodyFatInput.setText(vo.getBodyFat());
			chestInput.setText(vo.getChest());
			hipsInput.setText(vo.getHips());
			leftArmInput.setText(vo.getLeftArm());
			leftThighInput.setText(vo.getLeftTight());
			neckInput.setText(vo.getNeck());
			notesInput.setText(vo.getNotes());
			rightArmInput.setText(vo.getRightArm());
			rightThighInput.setText(vo.getRightTight());
			waistInput.setText(vo.getWaist());
			setMeasureDate(vo.getTime());
		}
	}
	@Override
	public void onAttach(Context context) {
	super.onAttach(context);
	EFTBaseApp.getComponent().inject(this);
}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyticsService.logSelectContent(new ScreenView("MeasureEditFragment"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.measure_add_actionbar, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		
		final View rootView = inflater.inflate(R.layout.measure_edit, container, false);
		// Intent values come first, and restoreArguments then overrides them from saved state.
		measureId = getActivity().getIntent().getIntExtra("mid", 0);
		action = getActivity().getIntent().getStringExtra("action");

		restoreArguments(savedInstanceState);

		weightInput = (EditText) rootView.findViewById(R.id.txt_weight);
		bodyFatInput = (EditText) rootView.findViewById(R.id.txt_body_fat);
		chestInput = (EditText) rootView.findViewById(R.id.txt_chest);
		waistInput = (EditText) rootView.findViewById(R.id.txt_waist);
		hipsInput = (EditText) rootView.findViewById(R.id.txt_hips);
		neckInput = (EditText) rootView.findViewById(R.id.txt_neck);
		rightThighInput = (EditText) rootView.findViewById(R.id.txt_right_thigh);
		leftThighInput = (EditText) rootView.findViewById(R.id.txt_left_thigh);
		rightArmInput = (EditText) rootView.findViewById(R.id.txt_right_arm);
		leftArmInput = (EditText) rootView.findViewById(R.id.txt_left_arm);
		notesInput = (EditText) rootView.findViewById(R.id.txt_measure_notes);

		dateButton = (Button) rootView.findViewById(R.id.measurementDateButton);
		dateButton.setOnClickListener(clickListener);

		// measureId always comes from an int getter, so it is never null here and the branch
		// depends on action alone.
		if (measureId != null && "edit".equals(action)) {
			loadMeasure();
		} else {
			setMeasureDate(new Date().getTime());
		}
		// A saved date wins over the loaded or default one, so a date picked before recreation
		// survives.
		if (savedInstanceState != null && savedInstanceState.containsKey("time")) {
			setMeasureDate(savedInstanceState.getLong("time"));
		}

		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// Handle item selection
		if (item.getItemId() == R.id.menu_save) {
			// Invalid body fat keeps the screen open; the item still counts as handled and is not
			// passed to the superclass.
			if (validateBodyFat()) {
				saveMeasure();
				getActivity().finish();
			}

			handled = true;
		}
		return handled ? handled : super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putInt("mid", measureId);
		outState.putString("action", action);
		// time is saved only once it is set; without it, onCreateView's own date choice stands on
		// restore.
		if (time != null) {
			outState.putLong("time", time);
		}
	}

	

	
}
