package ir.tapsell.plus;

import android.content.Context;

/**
 * The GDPR consent: the developer's choice (b) and what the SDK makes of it (C).
 */
public final class um {
    private static final um instance = new um();
    public Tl b;

    public static um B() {
        return instance;
    }

    /** Whether ads may use personal data: only with the developer's approval. */
    public boolean C(Context context) {
        return b == Tl.APPROVED;
    }
}
