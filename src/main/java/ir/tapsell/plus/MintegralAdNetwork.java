package ir.tapsell.plus;

/**
 * Mintegral; its SDK is set up by ContextActions on the main thread.
 */
public final class MintegralAdNetwork extends AdNetworkBase {
}
