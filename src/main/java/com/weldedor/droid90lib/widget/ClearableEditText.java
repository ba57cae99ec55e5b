/*
 * EditText whose right compound drawable clears the text when pressed. Every constructor installs
 * a DrawableTouchListener whose drawable hit calls clearText.
 */
package com.weldedor.droid90lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearableEditText extends EditText
{

    public ClearableEditText(Context context)
    {
        super(context);
        setupClearOnTouch();
    }

    public ClearableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupClearOnTouch();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setupClearOnTouch();
    }

    void setupClearOnTouch()
    {
        // Runs after super has applied the XML attributes, so a right drawable from XML is already
        // present when the listener captures it. A drawable added later is not picked up.
        setOnTouchListener(
                new DrawableTouchListener(this)
                {
                    private boolean clearText(EditText v, MotionEvent event)
                    {
                        v.setText("");
                        // The press is rewritten as a cancel and false is returned, so the
                        // EditText's own touch handling gets the cancel instead.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }

                    @Override
                    public boolean onDrawableTouch(final MotionEvent event)
                    {
                        return clearText(ClearableEditText.this, event);
                    }

                }
        );
    }
}
