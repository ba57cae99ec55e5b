/*
 * Creates or edits one food type portion row and saves it through the injected FoodTypePortionDao.
 * newInstance packs the food type id and an optional portion id into the arguments, and onCreate
 * reads them back. When a portion id is present, onCreateView fills the three fields from the
 * stored row. The save menu item parses the fields, inserts or updates the row, and then finishes
 * the host activity. Injection happens in onAttach, so the DAO and the analytics service are set
 * before onCreate and onCreateView use them.
 */
package com.weldedor.nutrition.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.nm.data.FoodTypePortionDao;
import com.weldedor.nm.model.FoodTypePortionVo;

import javax.inject.Inject;

public class FoodTypeEditFragment extends BaseFragment {
	@Inject
    FoodTypePortionDao foodTypeService;
	
	private Long foodTypeId;
	private Long portionId;
	
	private EditText nameField;
	private EditText caloriesField;
	private EditText portionsField;
	
    /**
     * foodTypeId must not be null, because putLong unboxes it. A null portionId is left out of the
     * bundle, so onCreate keeps portionId null and the screen works in insert mode.
     */
    public static FoodTypeEditFragment newInstance(Long foodTypeId, Long portionId) {
        FoodTypeEditFragment fragment = new FoodTypeEditFragment();
        Bundle args = new Bundle();
        args.putLong("param1", foodTypeId);
        if (portionId != null) {
        	args.putLong("param2", portionId);
        }
        
        fragment.setArguments(args);
        return fragment;
    }

    public FoodTypeEditFragment() {
        // Required empty public constructor
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// Without this call onCreateOptionsMenu is never invoked, and the save item never appears.
    	setHasOptionsMenu(true);
    }
    
    @Override
	public void onAttach(Context activity) {
    	super.onAttach(activity);
    	
    	// This must run before onCreate, which logs through analyticsService, and before
    	// onCreateView, which reads through foodTypeService.
    	EFTBaseApp.getComponent().inject(this);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            foodTypeId = getArguments().getLong("param1");
            // The key check matters because getLong returns 0 for a missing key. Without it,
            // portionId would become 0 instead of null, and saving would try an update instead of
            // an insert.
            if (getArguments().containsKey("param2")) {
            	portionId = getArguments().getLong("param2");
            }
        }
        
        analyticsService.logSelectContent(new ScreenView("FoodTypeEditFragment"));
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.food_type_edit_actionbar, menu);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_type_edit, container, false);
        
        nameField = (EditText)view.findViewById(R.id.name_field);
        caloriesField = (EditText)view.findViewById(R.id.calories_per_serving);
        portionsField = (EditText)view.findViewById(R.id.portions_per_day);
        
        if (portionId != null) {
        	// If no row matches the keys, the fields stay empty, but saving still takes the update
        	// branch.
        	FoodTypePortionVo portion = foodTypeService.findByKeys(foodTypeId, portionId);
        	if (portion != null) {
	        	nameField.setText(portion.getName());
	        	caloriesField.setText(String.valueOf(portion.getCalories()));
	        	portionsField.setText(String.valueOf(portion.getDailyPortion()));
        	}
        }
        
        return view;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	// Returning true consumes the click even when parsing fails, so no other handler also acts
    	// on the save item.
    	if (item.getItemId() == R.id.menu_save) {
    		String calories = caloriesField.getText().toString();
    		// An empty field is saved as 0. Non-numeric text makes Float.parseFloat throw
    		// NumberFormatException, and then nothing is saved and the screen stays open.
    		float caloriesFloat = 0f;
			if (!TextUtils.isEmpty(calories)) {
				try {
					caloriesFloat = Float.parseFloat(calories);
				} catch (NumberFormatException e) {
					return true;
				}
			}
			
			// The portions field follows the same rules as the calories field: empty gives 0, and
			// non-numeric text ends the save.
			String portions = portionsField.getText().toString();
			float portionsFloat = 0f;
			if (!TextUtils.isEmpty(portions)) {
				try {
					portionsFloat = Float.parseFloat(portions);
				} catch (NumberFormatException e) {
					return true;
				}
			}
			// This is the same null test as in onCreateView: no portion id means insert; otherwise
			// the stored row, if it is still found, is updated.
			if (portionId == null) {
	    		FoodTypePortionVo portion = new FoodTypePortionVo();
	    		portion.setNpid(foodTypeId);
	    		portion.setName(nameField.getText().toString());
	    		
				portion.setCalories(caloriesFloat);
				portion.setDailyPortion(portionsFloat);
	        	
	    		foodTypeService.insert(portion);
	    	} else {
	    		// The row is read again here. If it has since been deleted, nothing is written,
	    		// but the activity still finishes.
	    		FoodTypePortionVo portion = foodTypeService.findByKeys(foodTypeId, portionId);

	    		if (portion != null) {
		    		portion.setName(nameField.getText().toString());
					portion.setCalories(caloriesFloat);
					portion.setDailyPortion(portionsFloat);
		    		
		    		foodTypeService.update(portion);
	    		}
	    	}
			getActivity().finish();
	    	return true;
    	}
    	
    	// Returning false leaves every item other than save to the activity and other handlers.
    	return false;
	}
}
