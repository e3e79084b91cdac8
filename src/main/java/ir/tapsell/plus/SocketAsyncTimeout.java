/*
 * Okio timeout watchdog for one socket. When the timeout fires, timedOut closes the socket, which
 * makes blocked reads and writes on it fail, and newTimeoutException supplies the
 * SocketTimeoutException they report.
 */
package ir.tapsell.plus;

import kotlin.jvm.internal.Intrinsics;

import okio.AsyncTimeout;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        Intrinsics.checkNotNullParameter(socket, "socket");
        this.socket = socket;
    }

    @Override
    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null cause is allowed, and the exception then has no cause.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            PlatformLog.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e2) {
            // An AssertionError that Logger.isIgnorable accepts is logged like an ordinary close
            // failure; any other is rethrown.
            if (Logger.isIgnorable(e2)) {
                PlatformLog.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
                return;
            }
            throw e2;
        }
    }
}
