package resources;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class Drawables {
    public static int sapConcurLogo = R.drawable.sap_concur_logo;
    public static int statusFalseIcon = R.drawable.status_false_icon;
    public static int statusTrueIcon = R.drawable.status_true_icon;
}
