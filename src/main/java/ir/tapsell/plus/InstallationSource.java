/*
 * Reads which package installed the app and sends it, with the app's package name, to the ad
 * server as an "install" report.
 */
package ir.tapsell.plus;

import android.content.Context;

import ir.tapsell.plus.server.AdServer;

/**
 * The app's installation source, sent to the ad server once the user has consented.
 */
public final class InstallationSource {
    private static final InstallationSource instance = new InstallationSource();

    public static InstallationSource getInstance() {
        return instance;
    }

    public static String get(Context context) {
        // getInstallerPackageName returns null when the installer is unknown, for example for a
        // sideloaded app, and that null is passed on as is.
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public void report(Context context) {
        AdServer.report("install", context.getPackageName(), get(context));
    }
}
