/*
 * Rx success callback for the export. It forwards the exported file's name and Uri pair to the
 * fragment's shareBackup, and it holds a reference to the fragment for as long as the subscription
 * keeps it.
 */
package com.weldedor.droid90lib.fragment;

import android.net.Uri;

import kotlin.Pair;

import rx.functions.Action1;

final class ExportResultAction implements Action1< Pair<String, Uri>> {

    private final ExportProgramResultsFragment fragment;

    private ExportResultAction(final ExportProgramResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Pair<String, Uri>> create(final ExportProgramResultsFragment fragment) {
        return new ExportResultAction(fragment);
    }

    @Override
    public void call(final Pair<String, Uri> stringUriPair) {
        fragment.shareBackup(stringUriPair);
    }
}
