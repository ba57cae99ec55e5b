/*
 * Click listener for the export screen's sync button. It forwards each click to onSyncClicked,
 * which starts a new export, and it keeps the fragment it was created for.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class ExportSyncClickListener implements View.OnClickListener {

    private final ExportProgramResultsFragment fragment;

    private ExportSyncClickListener(final ExportProgramResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final ExportProgramResultsFragment fragment) {
        return new ExportSyncClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onSyncClicked(view);
    }
}
