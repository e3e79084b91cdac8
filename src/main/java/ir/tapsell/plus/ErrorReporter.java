/*
 * Logs a throwable and its message at error level under the ErrorReporter tag.
 */
package ir.tapsell.plus;

import android.util.Log;

public final class ErrorReporter {
    public static void report(Throwable throwable, String message) {
        Logger.log(Log.ERROR, Logger.formatTag("ErrorReporter"), message, throwable);
    }
}
