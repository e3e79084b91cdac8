// Stand-in for a Google ads SDK service (outside code; not available here).
package ir.tapsell.plus;

public final class ContextBoundService {
    public ContextBoundService(RequestContext requestContext, ServiceDependency dependency) {
    }
}
