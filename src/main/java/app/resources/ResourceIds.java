/*
 * Groups thirteen public static int values under letter-suffixed names. The fields are not final,
 * so they are not compile-time constants: they cannot be used as switch case labels, and any code
 * may reassign them at runtime.
 */
package app.resources;

public final class ResourceIds {
    public static int resourceA = 2131886329;
    public static int resourceB = 2131886375;
    public static int resourceC = 2131886376;
    public static int resourceD = 2131886377;
    public static int resourceE = 2131886378;
    public static int resourceF = 2131886379;
    public static int resourceG = 2131886380;
    public static int resourceH = 2131889479;
    public static int resourceI = 2131889993;
    public static int resourceJ = 2131890540;
    public static int resourceK = 2131890541;
    public static int resourceL = 2131890542;
    public static int resourceM = 2131890599;
}
