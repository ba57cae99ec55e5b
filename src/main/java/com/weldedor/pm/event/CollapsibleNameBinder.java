/*
 * Wires an activity's expand and collapse buttons so that two panels swap visibility: a collapsed
 * summary and the full notes area. bind looks up every view once and keeps the panels and text
 * views in fields that both click listeners later share. On API 16 and up the swap is an instant
 * visibility change, which a LayoutTransition on the top container animates. On older versions an
 * ExpandCollapseAnimation runs first, and the swap happens when it ends. Call bind only after the
 * activity's layout is set, since every lookup goes through findViewById.
 */
package com.weldedor.pm.event;

import android.animation.LayoutTransition;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.tjerkw.slideexpandable.library.ExpandCollapseAnimation;
import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;

public class CollapsibleNameBinder {
    /**
     * Shown only while collapsed; each click handler sets it to the opposite state of
     * collapsibleNotes.
     */
    private View collapsedNotes;
    private View collapsibleNotes;
    private TextView collapsedName;
    private EditText nameField;

    public void bind(final BaseActivity baseActivity){
        // Every lookup must find its view, or the listener and transition calls below throw a
        // NullPointerException.
        nameField = (EditText) baseActivity.findViewById(R.id.name_field);
        final View collapseBtn = baseActivity.findViewById(R.id.btn_collapse);
        final View extendBtn = baseActivity.findViewById(R.id.btn_expand);
        collapsedNotes = baseActivity.findViewById(R.id.collapsed_name_notes);
        collapsibleNotes = baseActivity.findViewById(R.id.collapsible_name_notes);
        collapsedName = (TextView) baseActivity.findViewById(R.id.txt_collapsed_program_name);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            LayoutTransition layoutTransition = new LayoutTransition();
            ViewGroup viewGroup = (ViewGroup) baseActivity.findViewById(R.id.top_container);
            // CHANGING is off by default, so without this the container's children would not
            // animate their bounds when a sibling goes GONE; enableTransitionType needs API 16,
            // hence the version check.
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
            viewGroup.setLayoutTransition(layoutTransition);
        }
        collapseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Copies the current edit text so the collapsed header shows the name typed so
                // far.
                collapsedName.setText(nameField.getText());
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    collapsedNotes.setVisibility(View.VISIBLE);
                    collapsibleNotes.setVisibility(View.GONE);
                }else{
                    // type 1 collapses the view
                    final Animation anim = new ExpandCollapseAnimation(collapsibleNotes, 1);
                    // 120 ms, the same as for expanding.
                    anim.setDuration(120);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(final Animation animation) {
                            //nothing
                        }

                        @Override
                        public void onAnimationEnd(final Animation animation) {
                            // The swap waits for the end of the animation so the notes stay
                            // visible while they shrink.
                            collapsedNotes.setVisibility(View.VISIBLE);
                            collapsibleNotes.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {
                            //nothing
                        }
                    });
                    collapsibleNotes.startAnimation(anim);
                }
            }

        });
        extendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    collapsibleNotes.setVisibility(View.VISIBLE);
                    collapsedNotes.setVisibility(View.GONE);
                }else {
                    // type 0 expands the view
                    final Animation anim = new ExpandCollapseAnimation(collapsibleNotes, 0);
                    anim.setDuration(120);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(final Animation animation) {
                            //nothing
                        }

                        @Override
                        public void onAnimationEnd(final Animation animation) {
                            // Both end states match the API 16 branch, so later clicks behave
                            // alike on every version.
                            collapsedNotes.setVisibility(View.GONE);
                            collapsibleNotes.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {
                            //nothing
                        }
                    });
                    collapsibleNotes.startAnimation(anim);
                }
            }
        });
    }

}
