/*
 * Declares an empty final class with no members and no behavior.
 */
package app.dorlenor;

public final class Placeholder2 {
}
