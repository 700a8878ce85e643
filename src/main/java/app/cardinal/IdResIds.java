/*
 * Holds view id resource ids as static ints read by name from other code. The fields are not
 * final, so any code can reassign one and every later reader sees the new value. The class is
 * final but still has an implicit public constructor.
 */
package app.cardinal;

public final class IdResIds {
  public static int idResA = 2131362602;
  public static int idResB = 2131362603;
  public static int idResC = 2131362604;
  public static int idResD = 2131362787;
  public static int idResE = 2131364061;
  public static int idResF = 2131364062;
  public static int idResG = 2131364272;
  public static int idResH = 2131365000;
  public static int idResI = 2131365348;
  public static int idResJ = 2131365521;
  public static int idResK = 2131365718;
  public static int idResL = 2131366112;
  public static int idResM = 2131366399;
  public static int idResN = 2131366457;
  public static int idResO = 2131366732;
  public static int idResP = 2131366733;
  public static int idResQ = 2131367271;
  public static int idResR = 2131367293;
  public static int idResS = 2131367314;
  public static int idResT = 2131367323;
  public static int idResU = 2131367324;
}
