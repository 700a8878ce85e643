package ColorResources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class ColorIds {
    public static int five0WingColor = R.color.five0WingColor;
    public static int header_primary = R.color.header_primary;
    public static int header_secondary = R.color.header_secondary;
    public static int header_tertiary = R.color.header_tertiary;
    public static int linkColor = R.color.linkColor;
    public static int loyalty_tier_diamond_medallion = R.color.loyalty_tier_diamond_medallion;
    public static int loyalty_tier_general_member = R.color.loyalty_tier_general_member;
    public static int loyalty_tier_gold_medallion = R.color.loyalty_tier_gold_medallion;
    public static int loyalty_tier_platinum_medallion = R.color.loyalty_tier_platinum_medallion;
    public static int loyalty_tier_silver_medallion = R.color.loyalty_tier_silver_medallion;
    public static int wingColor = R.color.wingColor;
    public static int skymiles_card_dm = com.cynorix.mobile.android.R.color.skymiles_card_dm;
    public static int skymiles_card_ff = com.cynorix.mobile.android.R.color.skymiles_card_ff;
    public static int skymiles_card_fo = com.cynorix.mobile.android.R.color.skymiles_card_fo;
    public static int skymiles_card_gm = com.cynorix.mobile.android.R.color.skymiles_card_gm;
    public static int skymiles_card_pm = com.cynorix.mobile.android.R.color.skymiles_card_pm;
    public static int skymiles_user_info_dm = com.cynorix.mobile.android.R.color.skymiles_user_info_dm;
    public static int skymiles_user_info_ff = com.cynorix.mobile.android.R.color.skymiles_user_info_ff;
    public static int skymiles_user_info_fo = com.cynorix.mobile.android.R.color.skymiles_user_info_fo;
    public static int skymiles_user_info_gm = com.cynorix.mobile.android.R.color.skymiles_user_info_gm;
    public static int skymiles_user_info_pm = com.cynorix.mobile.android.R.color.skymiles_user_info_pm;
}
