// Stand-in for the Google ads SDK's task tracer (outside code; not available here).
package ir.tapsell.plus;

public final class TaskTracer {
}
