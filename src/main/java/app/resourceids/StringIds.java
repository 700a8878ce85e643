/*
 * Collects string resource ids as public static fields. Most are fixed integer literals, and the
 * last four are read from the generated R class when this class is initialised. None of the fields
 * is final, so any code can reassign an id and every later reader sees the new value.
 */
package app.resourceids;

import com.cynorix.mobile.android.R;

public final class StringIds {

    /**
     * Literal ids stay as written whatever resource table the build produces; they are not tied to
     * R.
     */
    public static int stringIdA = 2131886623;
    public static int stringIdB = 2131886625;
    public static int stringIdC = 2131886631;
    public static int stringIdD = 2131886635;
    public static int stringIdE = 2131886636;
    public static int stringIdF = 2131887287;
    public static int stringIdG = 2131887869;
    public static int stringIdH = 2131887870;
    public static int stringIdI = 2131887897;
    public static int stringIdJ = 2131888323;
    public static int stringIdK = 2131888325;
    public static int stringIdL = 2131888749;
    public static int stringIdM = 2131888962;
    public static int stringIdN = 2131888995;
    public static int stringIdO = 2131888999;
    public static int stringIdP = 2131889005;
    public static int stringIdQ = 2131889006;
    public static int stringIdR = 2131889021;
    public static int stringIdS = 2131889022;
    public static int stringIdT = 2131889023;
    public static int stringIdU = 2131889024;
    public static int stringIdV = 2131889037;
    public static int stringIdW = 2131889038;
    public static int stringIdX = 2131889039;
    public static int stringIdY = 2131889040;
    public static int stringIdZ = 2131889041;

    /**
     * A second block of literal ids, handled the same way as the first.
     */
    public static int stringIdExtraA = 2131889610;
    public static int stringIdExtraB = 2131889649;
    public static int stringIdExtraC = 2131889804;
    public static int stringIdExtraD = 2131889903;
    public static int stringIdExtraE = 2131889904;
    public static int stringIdExtraF = 2131889977;
    public static int stringIdExtraG = 2131890121;
    public static int stringIdExtraH = 2131890207;
    public static int stringIdExtraI = 2131890222;
    public static int stringIdExtraJ = 2131890223;
    public static int stringIdExtraK = 2131890224;
    public static int stringIdExtraL = 2131890654;

    /**
     * These copy R values at class initialisation, so they follow the ids generated for the
     * current build.
     */
    public static int lastNameLabel = R.string.lastNameLabel;
    public static int passwordLabel = R.string.passwordLabel;
    public static int usernameLabel = R.string.usernameLabel;
    public static int usernameNumericLabel = R.string.usernameNumericLabel;
}
