/*
 * setConsent overwrites the flag on every call, so the last value wins; the flag starts false.
 */
package ir.tapsell.plus.gdprPackage.adGdprManagers;

import android.content.Context;

/**
 * Holds one ad network's GDPR consent for its requests.
 */
public class GeneralGdprManager {
    public boolean consent;

    public void setConsent(Context context, boolean consent) {
        this.consent = consent;
    }
}
