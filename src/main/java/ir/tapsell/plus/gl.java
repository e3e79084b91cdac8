package ir.tapsell.plus;

import android.content.Context;

import ir.tapsell.plus.server.AdServer;

/**
 * The app's installation source, sent to the ad server once the user has consented.
 */
public final class gl {
    private static final gl instance = new gl();

    public static gl c() {
        return instance;
    }

    public static String a(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public void d(Context context) {
        AdServer.report("install", context.getPackageName(), a(context));
    }
}
