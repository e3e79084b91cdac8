// Stand-in for a Google ads SDK worker (outside code; not available here).
package ir.tapsell.plus;

public final class ContextBoundWorker {
    public ContextBoundWorker(WorkerDependency dependency, RequestContext requestContext) {
    }
}
