// Stand-in for androidx.window.embedding.ExtensionEmbeddingBackend (outside code; not available here).
package androidx.window.embedding;

import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class ExtensionEmbeddingBackend {
    public static final class SplitListenerWrapper {
        public final Consumer callback;

        public SplitListenerWrapper(Consumer callback) {
            this.callback = callback;
        }

        /** Hands the splits to the listener. */
        public static void a(SplitListenerWrapper wrapper, ArrayList splits) {
            wrapper.callback.accept(splits);
        }
    }
}
