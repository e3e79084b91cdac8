// Stand-in for a Google ads SDK dependency module (outside code; not available here).
package ir.tapsell.plus;

public final class RequestModule {
    public AdsContextHolder holder;
}
