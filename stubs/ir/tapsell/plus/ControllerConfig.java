// Stand-in for a library controller's config (outside code; not available here).
package ir.tapsell.plus;

public final class ControllerConfig {
}
