package ir.tapsell.plus;

/**
 * Marks classes whose names the app calls and must keep.
 */
public interface NoProguard {
}
