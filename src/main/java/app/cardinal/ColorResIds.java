/*
 * Holds color resource ids as non-final static ints that other code reads by name.
 */
package app.cardinal;

public final class ColorResIds {
  public static int colorResA = 2131099714;
  public static int colorResB = 2131099790;
  public static int colorResC = 2131099793;
  public static int colorResD = 2131099958;
  public static int colorResE = 2131099959;
}
