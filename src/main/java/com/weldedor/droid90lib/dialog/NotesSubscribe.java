/*
 * Runs when the notes Observable is subscribed: it hands the subscriber to the fragment's
 * emitNotes(), passing the string given to create() as the wid. The raw subscriber argument is
 * cast to Subscriber, and the field named notes holds that wid.
 */
package com.weldedor.droid90lib.dialog;

import rx.Observable;
import rx.Subscriber;

final class NotesSubscribe implements Observable.OnSubscribe {
    private final NotesDialogFragment fragment;
    private final String notes;

    private NotesSubscribe( NotesDialogFragment fragment, String notes) {
        this.fragment = fragment;
        this.notes = notes;
    }

    public static Observable.OnSubscribe  create(NotesDialogFragment fragment, String notes) {
        return new NotesSubscribe( fragment, notes);
    }

    @Override
    public void call(Object s) {
        fragment.emitNotes(notes, (Subscriber)s);
    }
}
