// Stand-in for androidx.core.util.Consumer (outside code; not available here).
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
