// Stand-in for a Google ads SDK dependency (outside code; not available here).
package ir.tapsell.plus;

public final class WorkerDependency {
}
