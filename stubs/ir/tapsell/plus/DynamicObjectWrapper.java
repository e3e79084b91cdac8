// Stand-in for the Google ads SDK's object wrapper (outside code; not available here).
package ir.tapsell.plus;

public interface DynamicObjectWrapper {
}
