// Stand-in for com.facebook.ads.Ad (outside code; not available here).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
