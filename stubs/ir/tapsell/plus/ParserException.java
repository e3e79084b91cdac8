// Stand-in for ExoPlayer's ParserException (outside code; not available here).
package ir.tapsell.plus;

import java.io.IOException;

public final class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Doesn't flag the content as malformed, as ExoPlayer's does.
     */
    public static ParserException createForMalformedContainer(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
