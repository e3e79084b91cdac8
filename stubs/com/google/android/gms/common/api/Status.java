// Stand-in for com.google.android.gms.common.api.Status (outside code; not available here).
package com.google.android.gms.common.api;

public final class Status {
    public final int code;
    public final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
