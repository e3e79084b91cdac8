// Stand-in for androidx.fragment.app.strictmode.Violation (outside code; not available here).
package androidx.fragment.app.strictmode;

public class Violation extends RuntimeException {
}
