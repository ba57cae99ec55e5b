/*
 * Writes the app's log lines through android.util.Log under one fixed tag. Every public overload
 * picks a priority and hands off to the private log method. verbose, debug, info, warn and error
 * map to their Log levels, and d and log are both the debug level. The private method chooses the
 * cause, formats the text and appends any stack trace.
 */
package app.logging;

import android.util.Log;

/** The app's log, on android.util.Log. A message is formatted only when arguments follow it;
 *  a Throwable given as the last argument is logged as the cause. */
public final class Logger {
    /**
     * All messages share this tag, so filtering the system log on it shows the whole app.
     */
    private static final String TAG = "droid90";

    private Logger() {
    }

    public static void verbose(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    public static void verbose(Throwable cause, String message, Object... args) {
        log(Log.VERBOSE, cause, message, args);
    }

    public static void debug(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void debug(Throwable cause, String message, Object... args) {
        log(Log.DEBUG, cause, message, args);
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void d(Throwable cause, String message, Object... args) {
        log(Log.DEBUG, cause, message, args);
    }

    public static void log(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void log(Throwable cause, String message, Object... args) {
        log(Log.DEBUG, cause, message, args);
    }

    public static void info(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void info(Throwable cause, String message, Object... args) {
        log(Log.INFO, cause, message, args);
    }

    public static void warn(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public static void warn(Throwable cause, String message, Object... args) {
        log(Log.WARN, cause, message, args);
    }

    public static void error(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public static void error(Throwable cause, String message, Object... args) {
        log(Log.ERROR, cause, message, args);
    }

    /**
     * The Throwable overloads pass their cause directly. The others pass null and let the last
     * argument supply a cause.
     */
    private static void log(int priority, Throwable cause, String message, Object... args) {
        // An explicit cause wins. Only when none is given does a trailing Throwable argument
        // become the cause. It also stays in args, and String.format ignores extra arguments. So
        // error("save %s failed", name, e) logs "save NAME failed" followed by e's stack trace.
        if (cause == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            cause = (Throwable) args[args.length - 1];
        }
        // With no arguments, the message is used as it is, so a '%' in plain text is not read as a
        // format specifier.
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        if (cause != null) {
            text = text + '\n' + Log.getStackTraceString(cause);
        }
        // String.valueOf turns a null message, given without arguments, into the text "null".
        Log.println(priority, TAG, String.valueOf(text));
    }
}
