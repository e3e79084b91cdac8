// Stand-in for the Google ads SDK's app foreground listener (outside code; not available here).
package ir.tapsell.plus;

public interface ActivityListener {
    void zza(boolean foreground);
}
