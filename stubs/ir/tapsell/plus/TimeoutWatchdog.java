// Stand-in for okio.AsyncTimeout (outside code; not available here); no watchdog thread runs here.
package ir.tapsell.plus;

import java.io.IOException;

public abstract class TimeoutWatchdog {
    public abstract IOException newTimeoutException(IOException cause);

    public abstract void timedOut();
}
