package uiresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the anim resource of that name.
 */
public final class AnimResources {
    public static int flipIn = R.anim.flip_in;
    public static int flipOut = R.anim.flip_out;
}
