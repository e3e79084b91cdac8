// Stand-in for androidx.window.layout.WindowLayoutInfo (outside code; not available here).
package androidx.window.layout;

public final class WindowLayoutInfo {
}
