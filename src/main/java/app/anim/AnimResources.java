package app.anim;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the anim resource of that name.
 */
public final class AnimResources {
    public static int enterTransition = R.anim.enter_transition;
    public static int exitTransition = R.anim.exit_transition;
}
