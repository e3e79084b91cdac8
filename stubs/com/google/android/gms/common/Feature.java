// Stand-in for com.google.android.gms.common.Feature (outside code; not available here).
package com.google.android.gms.common;

public final class Feature {
}
