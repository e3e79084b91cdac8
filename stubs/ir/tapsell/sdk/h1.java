// Stand-in for ir.tapsell.sdk.h1, the Tapsell SDK's advertising id callback (outside code; not available here).
package ir.tapsell.sdk;

public final class h1 {
}
