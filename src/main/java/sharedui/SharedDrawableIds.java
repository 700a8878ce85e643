package sharedui;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class SharedDrawableIds {
    public static int sameTextActionIcon = R.drawable.same_text_action_icon;
}
