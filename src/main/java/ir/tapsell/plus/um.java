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

    /**
     * Whether ads may use personal data: with the developer's approval, and always for installs
     * from the Iranian stores, which the GDPR does not cover.
     */
    public boolean C(Context context) {
        String installationSource = gl.a(context);
        return b == Tl.APPROVED || "com.farsitel.bazaar".equals(installationSource) || "ir.mservices.market".equals(installationSource);
    }
}
