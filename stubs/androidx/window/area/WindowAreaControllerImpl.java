// Stand-in for androidx.window.area.WindowAreaControllerImpl (outside code; not available here); there is no rear display here.
package androidx.window.area;

public final class WindowAreaControllerImpl {
    public static final class RearDisplaySessionConsumer {
        public static void a(RearDisplaySessionConsumer consumer, RearDisplaySessionImpl session) {
        }
    }
}
