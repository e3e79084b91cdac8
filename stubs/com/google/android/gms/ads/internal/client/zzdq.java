// Stand-in for com.google.android.gms.ads.internal.client.zzdq, the Google ads SDK's video controller binder (outside code; not available here).
package com.google.android.gms.ads.internal.client;

public interface zzdq {
}
