/*
 * Generates free names by asking a caller-supplied NameExistsChecker about numbered candidates,
 * while keeping each candidate under 20 characters.
 */
package com.weldedor.util;

import android.support.annotation.NonNull;

import app.logging.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameSequencer {
    /**
     * Builds a name that the checker does not report as existing, by taking the entered
     * name's trailing number (or 1) and incrementing it until the name is free.
     */
    public static String generateUniqueName(@NonNull final String enteredName, @NonNull NameExistsChecker checker) {
        // Null becomes "", and a name of 20 or more characters is cut to its first 19.
        String tname = enteredName;
        if (tname == null) {
            tname = "";
        } else if (tname.length() >= 20) {
            tname = tname.substring(0, 19);
        }
        String subName = tname;

        // With no trailing digits the count starts at 1, so "Run" first tries "Run1" and never
        // plain "Run".
        int sequenceNumber = 1;

        Pattern trailingNumbers = Pattern.compile("([0-9]+)$");

        Matcher matcher = trailingNumbers.matcher(tname);

        // A trailing run above Integer.MAX_VALUE, such as eleven digits, makes parseInt throw
        // NumberFormatException.
        if (matcher.find()) {
            String nString = matcher.group(1);
            if (nString != null && nString.length() > 0)
                sequenceNumber = Integer.parseInt(nString);

            subName = tname.substring(0, matcher.start());

        }

        int stringLength = String.valueOf(sequenceNumber).length();

        Logger.info("subName[" + subName + "]sequenceNumber[" + sequenceNumber);
        int count = 0;
        // The checker always receives 0 as its second argument, and the 501st taken candidate in a
        // row throws IndexOutOfBoundsException.
        while (checker.exists(subName + sequenceNumber, 0)) {
            sequenceNumber = sequenceNumber + 1;
            if (++count > 500) {
                throw new IndexOutOfBoundsException("Too many existing entities");
            }
            int tStringLength = String.valueOf(sequenceNumber).length();
            // When the number gains a digit, e.g. an 18-character base whose 9 is taken moves to
            // 10, the total would reach 20, so the next candidate uses the base's first 17
            // characters, 19 in all.
            if (tStringLength > stringLength) {

                stringLength = tStringLength;
                if (subName.length() + stringLength >= 20) {
                    subName = subName.substring(0, subName.length() - 1);
                    Logger.info("subName[" + subName + "]sequenceNumber" + sequenceNumber);
                }
            }
        }

        return subName + sequenceNumber;
    }

    public interface NameExistsChecker {
        boolean exists(String name, long sequenceNumber);
    }
}
