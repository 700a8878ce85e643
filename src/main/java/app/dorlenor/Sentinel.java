/*
 * Declares a final public class with no fields or methods.
 */
package app.dorlenor;

public final class Sentinel {
}
