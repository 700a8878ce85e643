package res;

import com.cynorix.mobile.android.R;

/**
 * Animation resource ids read under these names; each is the anim resource of that name in snake case.
 */
public final class AnimResources {
    public static int enterAnimation = R.anim.enter_animation;
    public static int exitAnimation = R.anim.exit_animation;
}
