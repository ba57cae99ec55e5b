/*
 * Fills NotesDialogFragment's three @Inject fields from Dagger Providers. The providers are fixed
 * at construction, and each injectMembers() call asks every provider for a value and assigns it. A
 * provider that hands out new objects therefore gives each fragment its own. A null fragment
 * throws NullPointerException before any field is touched.
 */
package com.weldedor.droid90lib.dialog;

import com.weldedor.droid90lib.backup.ExerciseModifiers;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.service.EventReporter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NotesDialogFragment_MembersInjector implements MembersInjector<NotesDialogFragment> {
    private final Provider<WorkoutDao> noteRepositoryProvider;
    private final Provider<ExerciseModifiers> modifierRepositoryProvider;
    private final Provider<EventReporter> eventTrackerProvider;

    public NotesDialogFragment_MembersInjector(Provider<WorkoutDao> noteRepositoryProvider, Provider<ExerciseModifiers> modifierRepositoryProvider, Provider<EventReporter> eventTrackerProvider) {
        // These asserts run only when the JVM enables assertions; otherwise a null provider is
        // stored as is.
        assert noteRepositoryProvider != null;
        this.noteRepositoryProvider = noteRepositoryProvider;
        assert modifierRepositoryProvider != null;
        this.modifierRepositoryProvider = modifierRepositoryProvider;
        assert eventTrackerProvider != null;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public void injectMembers(NotesDialogFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Writes the fragment's package-private fields directly, which is why this class sits
            // in the same package as the fragment.
            instance.noteRepository = this.noteRepositoryProvider.get();
            instance.modifierRepository = this.modifierRepositoryProvider.get();
            instance.eventTracker = this.eventTrackerProvider.get();
        }
    }

    public static MembersInjector<NotesDialogFragment> create(Provider<WorkoutDao> noteRepositoryProvider, Provider<ExerciseModifiers> modifierRepositoryProvider, Provider<EventReporter> eventTrackerProvider) {
        return new NotesDialogFragment_MembersInjector(noteRepositoryProvider, modifierRepositoryProvider, eventTrackerProvider);
    }
}
