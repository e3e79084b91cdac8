// Stand-in for a Google ads SDK flag (outside code; not available here).
package ir.tapsell.plus;

public final class ConfigFlag {
    private final Object value;

    public ConfigFlag(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
