package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences, in the context SdkState keeps.
 */
public final class Vl {
    private static final Vl instance = new Vl();

    public static Vl a() {
        return instance;
    }

    public SharedPreferences b() {
        return SdkState.context.getSharedPreferences("tapsell_plus", Context.MODE_PRIVATE);
    }
}
