// Stand-in for a Google ads SDK ad event listener (outside code; not available here).
package ir.tapsell.plus;

public interface AdEventListener {
    void zzg();
}
