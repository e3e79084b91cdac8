// Stand-in for the Google ads SDK's signal builder (outside code; not available here).
package ir.tapsell.plus;

public final class SignalBuilder {
}
