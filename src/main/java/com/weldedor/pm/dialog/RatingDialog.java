/*
 * DialogFragment that collects a star rating and free-text comments, prefilled from arguments set
 * by newInstance, and hands both to the parent fragment's RatingListener on submit.
 * onAttach(Context) injects service, onAttach(Activity) takes the listener from the parent
 * fragment, and onCreate logs a screen view. onCreateView inflates the layout, reads the initial
 * values, and wires watchers so the submit button follows updateSubmitState. Close only dismisses,
 * without calling the listener.
 */
package com.weldedor.pm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;

import javax.inject.Inject;

/**
 * Dialog that lets the user rate and leave comments.
 */
public class RatingDialog extends DialogFragment {

    @Inject
    EventReporter service;
    private RatingListener listener;
    private EditText commentsInput;
    private RatingBar ratingBar;
    private Button submitButton;

    /**
     * Values go in the arguments bundle so they survive the framework recreating the fragment.
     */
    public static RatingDialog newInstance(String comments, float ratingScore) {
        RatingDialog f = new RatingDialog();
        Bundle args = new Bundle();
        args.putString("comments", comments);
        args.putFloat("rating", ratingScore);
        f.setArguments(args);
        return f;
    }

    public void updateSubmitState() {
        // Either input alone is enough: empty text with a rating of 2.5 enables submit, and empty
        // text with a rating of 0 disables it.
        submitButton.setEnabled(commentsInput.length() > 0 || ratingBar.getRating() > 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The listener must be the parent fragment, not the host activity; a failed cast is
            // reported rather than rethrown.
            listener = (RatingListener) getParentFragment();
        } catch (Exception ex) {
            service.reportError(new ErrorReport("RatingDialog",
                    "Parent fragment must implement RatingChangedListener", ex));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets service, which onCreate uses right after attach.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service.logSelectContent(new ScreenView("RatingDialog"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_program, container, false);
        final Dialog dialog = getDialog();
        dialog.setTitle(getString(R.string.rating_dialog_title));

        // These defaults apply only when there is no arguments bundle; newInstance always stores
        // both keys, so comments is null only if null was passed in.
        float initialRating = 0;
        String initialComments = "";
        Bundle args = getArguments();
        if (args != null) {
            initialComments = args.getString("comments");
            initialRating = args.getFloat("rating");
        }

        submitButton = (Button) view.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text and rating as they are at tap time, then closes the dialog.
                listener.onRatingSubmitted(commentsInput.getText().toString(), ratingBar.getRating());
                dismiss();
            }
        });

        Button closeButton = (Button) view.findViewById(R.id.btnClose);
        commentsInput = (EditText) view.findViewById(R.id.txtComments);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar1);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The prefill is set before the watcher is attached, so it does not trigger
        // updateSubmitState; the explicit call at the end sets the starting state.
        commentsInput.setText(initialComments);
        commentsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
        ratingBar.setRating(initialRating);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                updateSubmitState();
            }
        });
        updateSubmitState();
        return view;
    }

    /**
     * Implemented by the parent fragment to receive the submitted text and rating.
     */
    public interface RatingListener {
        void onRatingSubmitted(String comments, float ratingScore);
    }

}
