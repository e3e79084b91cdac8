// Stand-in for the Google ads SDK's request context (outside code; not available here).
package ir.tapsell.plus;

public final class RequestContext {
}
