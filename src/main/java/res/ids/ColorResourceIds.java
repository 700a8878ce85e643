/*
 * Four color resource ids held as public static, non-final ints.
 */
package res.ids;

public final class ColorResourceIds
{
    public static int colorIdOne = 2131099965;

    public static int colorIdTwo = 2131099967;

    public static int colorIdThree = 2131099968;

    public static int colorIdFour = 2131099969;
}
