/*
 * Static logging front end. Every helper prefixes the tag and funnels into log, which checks
 * debugMode and logLevel before writing to Android's log.
 */
package ir.tapsell.plus;

import android.util.Log;

/**
 * The SDK's log. Nothing is written until debug mode is on; then messages at logLevel or above.
 */
public final class Logger {
    public static boolean debugMode = false;
    /**
     * Android priorities run from VERBOSE 2 to ERROR 6, so the default INFO passes INFO, WARN and
     * ERROR and drops DEBUG and VERBOSE.
     */
    public static int logLevel = Log.INFO;

    public static String formatTag(String name) {
        // Example: "Logger" becomes "TapsellPlus_Logger".
        return "TapsellPlus_" + name;
    }

    public static void log(int priority, String tag, String message, Throwable throwable) {
        if (debugMode && priority >= logLevel) {
            // A throwable's stack trace follows the message on a new line in the same log entry.
            Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
        }
    }

    public static void logInfo(String name, String message) {
        log(Log.INFO, formatTag(name), message, null);
    }

    public static void logWarning(String name, String message) {
        log(Log.WARN, formatTag(name), message, null);
    }

    public static void logError(String name, String message) {
        log(Log.ERROR, formatTag(name), message, null);
    }

    /**
     * Okio's check: Android throws this AssertionError from getsockname on a closed socket.
     */
    public static boolean isIgnorable(AssertionError e) {
        // All three conditions must hold, so an error without a cause or a message is not ignored.
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
