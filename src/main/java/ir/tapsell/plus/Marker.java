/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package ir.tapsell.plus;

public final class Marker {
}
