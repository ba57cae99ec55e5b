/*
 * Immutable pair of a display name and its abbreviation, both set once in the constructor and only
 * read afterwards.
 */
package com.weldedor.droid90lib.model;

/**
 * A way of doing an exercise (name), written into a set's notes2 by its abbreviation.
 */
public class ExerciseModifier {

    private final String name;
    private final String abr;

    public ExerciseModifier(String name, String abr) {
        this.name = name;
        this.abr = abr;
    }

    public String getName() {
        return name;
    }

    public String getAbr() {
        return abr;
    }
}
