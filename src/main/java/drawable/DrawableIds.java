package drawable;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class DrawableIds {
    public static int arrowDown = R.drawable.arrow_down;
    public static int arrowUp = R.drawable.arrow_up;
}
