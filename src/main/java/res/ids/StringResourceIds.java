/*
 * Twenty-three string resource ids held as public static, non-final ints, named only by their
 * position in the declaration. The field names count up in order while the values skip in places,
 * as from stringIdSix to stringIdSeven. A neighbouring value therefore can't be inferred from a
 * name, so read each id from its own field.
 */
package res.ids;

public final class StringResourceIds
{
    public static int stringIdOne = 2131887984;
    public static int stringIdTwo = 2131887985;
    public static int stringIdThree = 2131887986;
    public static int stringIdFour = 2131887987;
    public static int stringIdFive = 2131887988;
    public static int stringIdSix = 2131887989;
    public static int stringIdSeven = 2131887991;
    public static int stringIdEight = 2131887993;
    public static int stringIdNine = 2131887994;
    public static int stringIdTen = 2131887995;
    public static int stringIdEleven = 2131887996;
    public static int stringIdTwelve = 2131887997;
    public static int stringIdThirteen = 2131888228;
    public static int stringIdFourteen = 2131888229;
    public static int stringIdFifteen = 2131888230;
    public static int stringIdSixteen = 2131888302;
    public static int stringIdSeventeen = 2131888303;
    public static int stringIdEighteen = 2131888304;
    public static int stringIdNineteen = 2131890004;
    public static int stringIdTwenty = 2131890005;
    public static int stringIdTwentyOne = 2131891654;
    public static int stringIdTwentyTwo = 2131891655;
    public static int stringIdTwentyThree = 2131891656;
}
