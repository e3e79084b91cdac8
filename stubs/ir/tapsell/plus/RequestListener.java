// Stand-in for the Google ads SDK's request listener (outside code; not available here).
package ir.tapsell.plus;

public interface RequestListener {
}
