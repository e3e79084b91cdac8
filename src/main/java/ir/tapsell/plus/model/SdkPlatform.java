/*
 * Host platforms known to the SDK; Flutter is the sole constant.
 */
package ir.tapsell.plus.model;

public enum SdkPlatform {
    Flutter
}
