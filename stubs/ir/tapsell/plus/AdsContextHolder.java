// Stand-in for the Google ads SDK's context holder (outside code; not available here).
package ir.tapsell.plus;

import android.content.Context;

public final class AdsContextHolder {
    public Object context;
    /** The lite SDK's client; there is none here. */
    public Object client;
    public Object requestContext;

    public AdsContextHolder(ConfigBuilder builder) {
        this.context = builder.context;
    }

    public static AdsContextHolder create(Context context) {
        ConfigBuilder builder = new ConfigBuilder(0);
        builder.context = context;
        return new AdsContextHolder(builder);
    }

    public void attach(InitCallback callback) {
    }
}
