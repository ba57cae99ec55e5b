/*
 * Enters a single weight: OK parses the text and, when it is a positive number, hands it to the
 * parent fragment through WeightListener and closes the dialog. Otherwise an alert appears and the
 * dialog stays open for correction. The parent fragment is cast to the listener on attach, so the
 * dialog must be shown from a fragment that implements WeightListener.
 */
package com.weldedor.wm.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.weldedor.droid90free.R;
import com.weldedor.util.FileUtils;

/**
 * The dialog that gets popped up to enter a weight to add.
 */

public class WeightDialogFragment extends DialogFragment {

    // Reference to the text
    EditText weightText;
    // Reference to the listener
    WeightListener listener;

    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A parent that does not implement WeightListener makes this cast throw; with no parent
        // fragment, listener stays null.
        listener = (WeightListener) getParentFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Set up a reference to the parent context
        this.context = getActivity();

        // Set up the layout
        final View view = inflater.inflate(R.layout.weight_dialog, container,
                false);

        weightText = (EditText) view.findViewById(R.id.weight_edit_text);

        // Set the title


        getDialog().setTitle(R.string.addweight);

        // Set up the buttons
        final Button okButton = (Button) view.findViewById(R.id.btn_notes_ok);
        final Button cancelButton = (Button) view
                .findViewById(R.id.btn_notes_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float weight;
                try {
                    // Text that Float.parseFloat rejects, such as an empty field, drops to -1 so
                    // it takes the non-positive path; "2.5" passes, while "-3" and "0" are
                    // refused.
                    weight = Float.parseFloat(weightText.getText().toString());
                } catch (Exception e) {
                    weight = -1;
                }
                if (weight <= 0) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setMessage(R.string.correct_value).setCancelable(false)
                            .setNegativeButton(R.string.ok_button_label,
                                    new DialogInterface.OnClickListener() {
                                        // Does nothing, so dismissing the alert returns the user
                                        // to the still-open weight dialog.
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });

                    final AlertDialog alert = alertDialog.create();
                    alert.show();
                } else {
                    // Update the weight set
                    listener.onWeightAdded(weight);
                    // Hiding the keyboard on both OK and cancel keeps it from staying on screen
                    // after dismiss.
                    FileUtils.hideKeyboard(context, weightText);
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.hideKeyboard(context, weightText);
                dismiss();
            }
        });

        return view;
    }

    /**
     * Callback interface for the fragment that this dialog works on
     */

    public interface WeightListener {
        /**
         * Called once per successful OK, always with a weight greater than zero.
         */
        void onWeightAdded(float weight);
    }
}
