// Stand-in for androidx.profileinstaller.ProfileInstallerInitializer (outside code; not available here); there is no baseline profile to install, so its steps do nothing.
package androidx.profileinstaller;

import android.content.Context;

public final class ProfileInstallerInitializer {
    public static void a(ProfileInstallerInitializer initializer, Context context) {
    }

    public static void b(Context context) {
    }

    public static void c(Context context) {
    }
}
