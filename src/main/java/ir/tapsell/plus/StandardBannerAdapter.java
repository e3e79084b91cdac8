/*
 * Base for banner adapters; it adds a shown flag to AdNetworkAdapter and a way to take a banner
 * down.
 */
package ir.tapsell.plus;

import android.view.ViewGroup;

/**
 * Base of the standard banner adapters.
 */
public class StandardBannerAdapter extends AdNetworkAdapter {
    public boolean shown;

    /**
     * Destroys a shown banner by taking it out of its container.
     */
    public void destroyBanner(LoadedAd loadedAd, ViewGroup viewGroup) {
        // Empties the whole container, not just the banner.
        viewGroup.removeAllViews();
        shown = false;
    }
}
