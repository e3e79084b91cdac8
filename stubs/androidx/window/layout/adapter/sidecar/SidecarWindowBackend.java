// Stand-in for androidx.window.layout.adapter.sidecar.SidecarWindowBackend (outside code; not available here).
package androidx.window.layout.adapter.sidecar;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

public final class SidecarWindowBackend {
    public static final class WindowLayoutChangeCallbackWrapper {
        public final Consumer callback;

        public WindowLayoutChangeCallbackWrapper(Consumer callback) {
            this.callback = callback;
        }

        /** Hands the new layout to the callback. */
        public static void a(WindowLayoutChangeCallbackWrapper wrapper, WindowLayoutInfo info) {
            wrapper.callback.accept(info);
        }
    }
}
