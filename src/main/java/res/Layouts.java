package res;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the layout resource of that name.
 */
public final class Layouts {
    public static int credit_card_image = R.layout.credit_card_image;
}
