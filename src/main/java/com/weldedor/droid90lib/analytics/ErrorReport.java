/*
 * Immutable error record pairing a source label and message with an optional Throwable, as
 * reported by CardioExerciseFragment when parsing fails.
 */
package com.weldedor.droid90lib.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ErrorReport {
    @NonNull
    public final String message;
    @NonNull
    public final String source;
    @Nullable
    public final Throwable cause;

    /**
     * Two-argument form for errors without an exception; cause stays null.
     */
    public ErrorReport(@NonNull String source, @NonNull String message) {
        this.source = source;
        this.message = message;
        this.cause = null;
    }

    public ErrorReport(@NonNull String source, @NonNull String message, @Nullable Throwable t) {
        this.source = source;
        this.message = message;
        this.cause = t;
    }
}
