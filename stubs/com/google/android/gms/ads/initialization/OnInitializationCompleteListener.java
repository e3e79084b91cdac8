// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (outside code; not available here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
