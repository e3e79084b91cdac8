// Stand-in for the Google ads SDK's supplier wrapper (outside code; not available here).
package ir.tapsell.plus;

public final class SupplierWrapper {
    public SupplierWrapper(ContextSupplier supplier) {
    }
}
