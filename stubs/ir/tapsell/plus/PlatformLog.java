// Stand-in for okio's platform logger (outside code; not available here).
package ir.tapsell.plus;

import java.util.logging.Logger;

public final class PlatformLog {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
