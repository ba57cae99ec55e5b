/*
 * Records which dialog list positions are checked by moving each clicked position in or out of a
 * set. getSelectedPositions returns that live set, not a copy.
 */
package com.weldedor.pm.activity;

import android.content.DialogInterface;

import java.util.HashSet;
import java.util.Set;

public class MultiChoiceSelection implements DialogInterface.OnMultiChoiceClickListener {
    private HashSet <Integer> selectedPositions = new HashSet<>();
    public Set<Integer> getSelectedPositions() {return selectedPositions;}

    public void toggleSelection(int pos) {
        if (selectedPositions.contains(pos))
            selectedPositions.remove(pos);
        else
            selectedPositions.add(pos);

    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // isChecked is not read: a second click on the same position removes it again.
        toggleSelection(which);
    }
}
