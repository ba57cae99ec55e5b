/*
 * Adds a band: the user types a positive weight and taps one of twelve color swatches, then OK
 * passes the color and weight to the parent fragment through BandListener. The parent fragment is
 * cast to the listener in onAttach, so the dialog must be shown from a fragment that implements
 * it. ColorAdapter reads the outer selectedColor field to highlight the chosen swatch, and a tap
 * updates that field and redraws the grid. OK checks the weight first and then the color, and on
 * either failure it shows an alert and leaves the dialog open.
 */
package com.weldedor.wm.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.weldedor.droid90free.R;
import com.weldedor.util.FileUtils;
import com.weldedor.wm.band.BandColors;

public class BandDialogFragment extends DialogFragment {

    // Reference to the text
    EditText bandText;
    // Reference to the listener
    BandListener listener;

    private Context context;

    private GridView colorGrid;

    /**
     * Null until a swatch is tapped; OK refuses to add a band while it stays null.
     */
    String selectedColor;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The dialog must be shown through the child fragment manager of a fragment that
        // implements BandListener; otherwise this cast throws, or a missing parent leaves listener
        // null.
        listener = (BandListener) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Set up a reference to the parent context
        this.context = getActivity();

        // Set up the layout
        final View view = inflater.inflate(R.layout.band_dialog, container,
                false);

        bandText = (EditText) view.findViewById(R.id.band_text);

        final ColorAdapter colorAdapter = new ColorAdapter(getActivity());

        colorGrid = (GridView) view
                .findViewById(R.id.band_color_grid);

        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                // Storing the name and redrawing the grid makes getView move the highlight from
                // the old swatch to the tapped one.
                selectedColor = colorAdapter.colorName(position);
                colorAdapter.notifyDataSetChanged();
            }

        });


        // Set the title


        getDialog().setTitle(R.string.addband);

        // Set up the buttons
        final Button okButton = (Button) view.findViewById(R.id.btn_notes_ok);
        final Button cancelButton = (Button) view
                .findViewById(R.id.btn_notes_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float weight;
                // Text that parseFloat rejects, such as an empty field, becomes -1, so it fails
                // the same weight <= 0 check as zero or a negative entry; "abc" and "0" both show
                // the correct_value alert.
                try {
                    weight = Float.parseFloat(bandText.getText().toString());
                } catch (Exception e) {
                    weight = -1;
                }
                if (weight <= 0) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setMessage(R.string.correct_value).setCancelable(false)
                            .setNegativeButton(R.string.ok_button_label,
                                    new DialogInterface.OnClickListener() {
                                        // Empty handler, so the OK button only closes the alert
                                        // and leaves the band dialog open for correction.
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });

                    final AlertDialog alert = alertDialog.create();
                    alert.show();
                } else if (selectedColor == null) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setMessage(R.string.select_color).setCancelable(false)
                            .setNegativeButton(R.string.ok_button_label,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });


                    final AlertDialog alert = alertDialog.create();
                    alert.show();

                } else {
                    // Update the band set by adding a band
                    listener.onBandAdded(selectedColor, weight);
                    // The keyboard is hidden on both OK and cancel before dismiss, so it does not
                    // stay up after the dialog closes.
                    FileUtils.hideKeyboard(context, bandText);
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.hideKeyboard(context, bandText);
                dismiss();
            }
        });

        return view;
    }

    /**
     * Callback interface for the fragment that this dialog works on
     */

    public interface BandListener {
        void onBandAdded(String color, float weight);
    }

    /**
     * An adapter to show a grid of color choices.
     */
    public class ColorAdapter extends BaseAdapter {
        private Context context;
        /**
         * A grid position indexes this array, and getItemId returns that position. Each name is
         * both looked up in BandColors and passed to the listener as the band color.
         */
        private String[] colors = {"red", "yellow", "orange", "lgreen", "teal", "blue", "purple", "grey", "dgreen",
                "black", "pink", "magenta"};

        public ColorAdapter(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            return colors.length;
        }

        public String colorName(int position) {
            return colors[position];
        }

        @Override
        public Object getItem(int position) {
            return colorName(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View gridView;

            // Reuses a recycled cell when the grid supplies one; that cell may have been
            // highlighted before, so both branches below set the background explicitly.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Copy a gridView for a new View
                gridView = inflater.inflate(R.layout.band_color, parent, false);
            } else {
                gridView = convertView;
            }

            View colorView = gridView.findViewById(R.id.band_color_view);

            String color = colors[position];

            // Only the cell whose name equals selectedColor gets the accent background; every
            // other cell is made transparent.
            if (selectedColor != null && selectedColor.equals(color)) {
                gridView.setBackgroundColor(context.getResources().getColor(R.color.highlight_accent));
            } else {
                gridView.setBackgroundColor(Color.TRANSPARENT);
            }

            // The swatch color comes from BandColors for the name and is separate from the
            // highlight set on the cell behind it.
            colorView.setBackgroundColor(context.getResources().getColor(BandColors.colorForBand(color)));

            return gridView;
        }
    }
}
