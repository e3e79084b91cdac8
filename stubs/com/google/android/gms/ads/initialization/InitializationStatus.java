// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (outside code; not available here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
