/*
 * Adds a mutable selected flag, false by default, to an ExerciseModifier's name and abbreviation,
 * so the notes dialog can track which modifiers are ticked.
 */
package com.weldedor.droid90lib.dialog;

import com.weldedor.droid90lib.model.ExerciseModifier;

public class SelectableModifier extends ExerciseModifier {
    private boolean selected = false;

    public SelectableModifier(String name, String abr) {
        super(name, abr);
    }

    public void setSelected(boolean b) {
        this.selected = b;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
