// Stand-in for the Google ads SDK's config (outside code; not available here).
package ir.tapsell.plus;

public final class AdsConfig {
}
