package sharedresources;

/**
 * Resource ids read under these names; each is the anim resource of that name.
 */
public final class AnimResources {
    public static int slideLeftInResId = R.anim.slide_left_in_res_id;
    public static int slideRightOutResId = R.anim.slide_right_out_res_id;
}
