/*
 * Process-wide holder of the developer's GDPR choice, from which hasSdkConsent derives the SDK's
 * answer.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * The GDPR consent: the developer's choice (developerConsent) and what the SDK makes of it
 * (hasSdkConsent).
 */
public final class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();
    public GdprConsent developerConsent;

    public static ConsentManager getInstance() {
        return instance;
    }

    /** Whether ads may use personal data: only with the developer's approval. */
    public boolean hasSdkConsent(Context context) {
        // An unset (null) choice and REJECTED both give false; the context is not read.
        return developerConsent == GdprConsent.APPROVED;
    }
}
