// Stand-in for the Google ads SDK's background executor (outside code; not available here).
package ir.tapsell.plus;

public final class BackgroundExecutor {
}
