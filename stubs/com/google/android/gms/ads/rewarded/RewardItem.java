// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (outside code; not available here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
