// Stand-in for androidx.window.area.RearDisplaySessionImpl (outside code; not available here).
package androidx.window.area;

public final class RearDisplaySessionImpl {
}
