package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90free.R;

public abstract class ExerciseTimeUtils {

    /**
     * Retrieves color used to indicate the status of the remaining time
     *
     * @param remainingSeconds monitored remaining time in seconds
     * @param dangerLimit the limit for warning mode in seconds
     * @return returns a color resource related to the remaining time
     */
    public static int getStatusColor(int remainingSeconds, int dangerLimit) {
        int resourceId;
        // Zero or negative time counts as done, and dangerLimit is inclusive. With a limit of 10,
        // 10 gives warning and 11 gives normal.
        if (remainingSeconds <= 0) {
            resourceId = R.color.done;
        } else if (remainingSeconds <= dangerLimit) {
            resourceId = R.color.warning;
        } else {
            resourceId = R.color.normal;
        }
        return resourceId;
    }

    /**
     * Retrieves color used to indicate the status of the current time against a target time. Color normal is used
     * when either time is 0 or the current time is below the range [targetTime-tolerance : targetTime+tolerance],
     * color warning is used inside that range and color done above it.
     *
     * @param currentTime monitored time in seconds
     * @param targetTime expected time period in seconds
     * @param tolerance the limit in seconds for warning mode
     * @return returns a color resource related to the given interval
     */
    public static int getStatusColorWithTolerance(int currentTime, int targetTime, int tolerance) {
        int resourceId;
        // A zero in either time is treated as not started.
        if (targetTime == 0 || currentTime == 0) {
            resourceId = R.color.normal;
        } else if (currentTime >= (targetTime - tolerance)
                && currentTime <= (targetTime + tolerance)) {
            resourceId = R.color.warning;
        } else if (currentTime < (targetTime + tolerance)) {
            resourceId = R.color.normal;
        } else {
            resourceId = R.color.done;
        }
        return resourceId;
    }

    /**
     * Formats time in seconds as MM:SS
     *
     * @param seconds the time in seconds
     * @return a {@link String} in MM:SS format
     */
    public static String formatTime(final int seconds) {

        // Minutes are not capped at 59 or two digits: 3725 gives "62:05" and 6000 gives "100:00".
        // Seconds are expected to be non-negative.
        final String strMins = Integer.toString(seconds / 60);

        return (strMins.length() < 2 ? "0" : "") + strMins
                + ":"
                + padTwoDigits(seconds % 60);
    }


    /**
     * Pads 0 to 9 with a leading zero, for example 7 gives "07".
     */
    private static String padTwoDigits(final int i) {
        return (i < 10 ? "0" + i : Integer.toString(i));
    }


}
