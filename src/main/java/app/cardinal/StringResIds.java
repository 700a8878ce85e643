/*
 * Holds string resource ids as non-final static ints.
 */
package app.cardinal;

public final class StringResIds {
  public static int stringResA = 2131886746;
  public static int stringResB = 2131890413;
  public static int stringResC = 2131891606;
}
