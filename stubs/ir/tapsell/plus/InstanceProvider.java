// Stand-in for the Google ads SDK's dependency provider (outside code; not available here).
package ir.tapsell.plus;

public interface InstanceProvider {
    Object zzb();
}
