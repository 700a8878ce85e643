package designresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class DrawableIds {
    public static int gradientPlaceholder = R.drawable.gradient_placeholder;
}
