/*
 * Passes taps on the suggested-notes list back to NotesDialogFragment, which copies the tapped
 * string into the note input. It holds the fragment given to create() and forwards every argument
 * unchanged.
 */
package com.weldedor.droid90lib.dialog;

import android.view.View;
import android.widget.AdapterView;

final class NoteItemClickForwarder implements AdapterView.OnItemClickListener {
    private final NotesDialogFragment fragment;

    private NoteItemClickForwarder(NotesDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(NotesDialogFragment fragment) {
        return new NoteItemClickForwarder(fragment);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.onNoteItemSelected(parent, view, position, id);
    }

}
