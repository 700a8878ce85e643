/*
 * Six drawable resource ids held as public static ints; they are not final, so any code can
 * reassign them.
 */
package res.ids;

public final class DrawableResourceIds
{
    public static int drawableIdOne = 2131231248;


    public static int drawableIdTwo = 2131232097;


    public static int drawableIdThree = 2131232107;


    public static int drawableIdFour = 2131232166;


    public static int drawableIdFive = 2131232422;


    public static int drawableIdSix = 2131232423;
}
