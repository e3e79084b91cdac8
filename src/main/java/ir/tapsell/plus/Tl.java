package ir.tapsell.plus;

/**
 * The developer's GDPR consent choice.
 */
public enum Tl {
    APPROVED,
    REJECTED
}
