/*
 * Holds layout resource ids as non-final static ints that other code reads by name.
 */
package app.cardinal;

public final class LayoutResIds {
  public static int layoutResA = 2131558458;
  public static int layoutResB = 2131558463;
  public static int layoutResC = 2131558466;
  public static int layoutResD = 2131558467;
  public static int layoutResE = 2131558475;
}
