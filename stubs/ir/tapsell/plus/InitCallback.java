// Stand-in for the Google ads SDK's initialization callback (outside code; not available here).
package ir.tapsell.plus;

public interface InitCallback {
}
