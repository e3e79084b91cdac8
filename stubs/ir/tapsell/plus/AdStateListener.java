// Stand-in for a Google ads SDK ad state listener (outside code; not available here).
package ir.tapsell.plus;

public interface AdStateListener {
    void zzq();
}
