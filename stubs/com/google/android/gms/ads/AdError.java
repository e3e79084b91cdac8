// Stand-in for com.google.android.gms.ads.AdError (outside code; not available here).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message, String domain) {
        // Code and domain are dropped here, which the SDK keeps.
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
