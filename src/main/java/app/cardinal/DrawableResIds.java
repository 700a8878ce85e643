/*
 * Holds drawable resource ids as non-final static ints, so any code can reassign them and readers
 * see the change.
 */
package app.cardinal;

public final class DrawableResIds {
  public static int drawableResA = 2131231235;
  public static int drawableResB = 2131231424;
  public static int drawableResC = 2131231426;
  public static int drawableResD = 2131231475;
  public static int drawableResE = 2131231490;
  public static int drawableResF = 2131231873;
  public static int drawableResG = 2131231986;
  public static int drawableResH = 2131232430;
}
