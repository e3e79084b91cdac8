/*
 * The two values a developer's GDPR choice can take.
 */
package ir.tapsell.plus;

/**
 * The developer's GDPR consent choice.
 */
public enum GdprConsent {
    APPROVED,
    REJECTED
}
