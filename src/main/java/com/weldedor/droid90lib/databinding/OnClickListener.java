/*
 * Lets one Listener serve many views: each view gets its own instance carrying a fixed id, and
 * every click forwards that id together with the clicked view.
 */
package com.weldedor.droid90lib.databinding;

import android.view.View;

/**
 * A binding's click listener: hands each click to the binding with the id it was created with.
 */
public final class OnClickListener implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface Listener {
        void onClick(int sourceId, View clickedView);
    }
}
