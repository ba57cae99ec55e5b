/*
 * Receives the list of recent notes emitted for the notes dialog and appends it to the given
 * ListView's notes adapter; the value is cast to List, and appendRecentNotes skips a null list.
 */
package com.weldedor.droid90lib.dialog;

import android.widget.ListView;

import java.util.List;

import rx.functions.Action1;

final class ListUpdater implements Action1 {
    private final ListView listView;

    private ListUpdater( ListView listView) {
        this.listView = listView;
    }

    public static Action1 create( ListView listView) {
        return new ListUpdater( listView);
    }

    @Override
    public void call(Object recentNotes) {
        NotesDialogFragment.appendRecentNotes(listView, (List) recentNotes);
    }
}
