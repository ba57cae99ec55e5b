/*
 * A plain view that asks the application's component to inject it from inside its constructor. Its
 * eventReporter field is therefore set by the time the constructor returns.
 */
package com.weldedor.droid90free.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.service.EventReporter;

import javax.inject.Inject;

/**
 * A view that injects itself when it is built, so its fields are set before it is drawn.
 */
public class CustomView extends View {

    @Inject
    EventReporter eventReporter;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getComponent stays null until EFTBaseApp.onCreate has run, so this view can only be
        // built after the application has started.
        EFTBaseApp.getComponent().injectCustomView(this);
    }
}
