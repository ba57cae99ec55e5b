/*
 * A row of previous, skip and next controls for stepping through a workout. The two-argument
 * constructor reads the modern-or-classic choice from AppPreferences, inflates the matching layout
 * into itself, then binds click handlers. The handlers forward to the WorkoutSource and
 * RefreshListener given later through the setters, and do nothing while those are unset. The next
 * button always calls the refresh listener first. A tap then completes the exercise in the modern
 * layout and skips it in the classic one, and a long press does the opposite.
 */
package com.weldedor.droid90lib.view;

import app.logging.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.fragment.RefreshListener;
import com.weldedor.droid90lib.fragment.WorkoutSource;

public class ExerciseButtonsView extends LinearLayout
{
    private static final String LOG_TAG = ExerciseButtonsView.class.getSimpleName();
    View rootView;

    private WorkoutSource navigationListener;
    private RefreshListener saveListener;
    private View nextButton;
    private boolean modernLayout;

    /**
     * This constructor inflates no layout and binds no buttons. performNextClick depends on the
     * binding done by the two-argument constructor.
     */
    public ExerciseButtonsView(Context context)
    {
        super(context);
    }

    public ExerciseButtonsView(Context context, AttributeSet atts)
    {
        super(context, atts);

        // In the layout editor preview, no preferences are read and no children are inflated.
        if (isInEditMode())
        {
            return;
        }

        AppPreferences prefs = new AppPreferences(context);

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null)
        {
            String layoutPref = prefs.getExerciseButtonLayout();
            Logger.warn("Selected Layout:" + layoutPref);

            // Only the exact value "modern" selects the modern layout; null or any other value
            // falls back to classic.
            modernLayout = layoutPref != null && ("modern".equals(layoutPref));

            if (modernLayout)
            {
                // With attachToRoot true, inflate returns this view itself, so rootView is this
                // and findViewById searches the inflated children.
                rootView = inflater.inflate(R.layout.exercise_buttons_modern, this, true);
            }
            else
            {
                rootView = inflater.inflate(R.layout.exercise_buttons_classic, this, true);
            }
        }

        bindButtons();
    }

    public ExerciseButtonsView(Context context, AttributeSet atts, int defaultStyleId)
    {
        this(context, atts);
    }

    /**
     * Both layout resources must define btnNext, btnPrevious and btnSkip, since each found view is
     * used without a null check.
     */
    private void bindButtons()
    {
        nextButton = rootView.findViewById(R.id.btnNext);
        View prevButton = rootView.findViewById(R.id.btnPrevious);
        View skipButton = rootView.findViewById(R.id.btnSkip);

        nextButton.setOnClickListener(nextClickListener);
        nextButton.setOnLongClickListener(nextLongClickListener);

        skipButton.setOnClickListener(skipClickListener);
        prevButton.setOnClickListener(previousClickListener);
    }


    /**
     * Runs the same handler as a tap, so the outcome depends on the layout: complete in modern,
     * skip in classic.
     */
    public void performNextClick()
    {
        nextButton.performClick();
    }

    /**
     * The handlers read this field at click time, so it can be set or replaced after binding.
     */
    public void setExerciseNavigationListener(WorkoutSource listener)
    {
        this.navigationListener = listener;
    }

    public void setSaveExerciseListener(RefreshListener listener)
    {
        this.saveListener = listener;
    }

    /**
     * Skip and previous behave the same in both layouts; only the next button depends on
     * modernLayout.
     */
    private OnClickListener skipClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (navigationListener != null)
            {
                navigationListener.skipExercise();
            }
        }
    };

    private OnClickListener previousClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (navigationListener != null)
            {
                navigationListener.previousExercise();
            }
        }
    };

    // The modern layout swaps the tap and long-press actions of the next button
    View.OnLongClickListener nextLongClickListener = new OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View view)
        {
            if (!modernLayout)
            {

                // In every branch of both next handlers, the refresh listener runs before the
                // navigation call.
                if (saveListener != null)
                {
                    saveListener.onRefresh();
                }

                if (navigationListener != null)
                {
                    navigationListener.completeExercise();
                }
            }
            else
            {
                if (saveListener != null)
                {
                    saveListener.onRefresh();
                }

                if (navigationListener != null)
                {
                    navigationListener.skipExercise();
                }
            }

            // Returning true consumes the long press, so no tap click follows it on release.
            return true;
        }
    };

    private OnClickListener nextClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (modernLayout)
            {
                if (saveListener != null)
                {
                    saveListener.onRefresh();
                }

                if (navigationListener != null)
                {
                    navigationListener.completeExercise();
                }
            }
            else
            {
                if (saveListener != null)
                {
                    saveListener.onRefresh();
                }

                if (navigationListener != null)
                {
                    navigationListener.skipExercise();
                }
            }
        }
    };

}
