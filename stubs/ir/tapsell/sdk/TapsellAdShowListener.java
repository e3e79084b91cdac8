// Stand-in for ir.tapsell.sdk.TapsellAdShowListener (outside code; not available here).
package ir.tapsell.sdk;

public interface TapsellAdShowListener {
    void onOpened();

    void onRewarded(boolean completed);

    void onClosed();
}
