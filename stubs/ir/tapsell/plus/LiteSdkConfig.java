// Stand-in for the Google ads lite SDK's flags (outside code; not available here).
package ir.tapsell.plus;

public final class LiteSdkConfig {
    public static final ConfigFlag useLiteSdkVersion = new ConfigFlag(false);
}
