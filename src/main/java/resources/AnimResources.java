package resources;

/**
 * Resource ids read under these names; each is the anim/string resource of that name.
 */
public final class AnimResources {
    public static int enter = R.anim.enter;
    public static int enterAnim = R.anim.enter_anim;
    public static int exit = R.string.exit;
    public static int exitAnim = R.anim.exit_anim;
    public static int finishEnterAnim = R.anim.finish_enter_anim;
    public static int finishExitAnim = R.anim.finish_exit_anim;
    public static int hold = R.anim.hold;
    public static int listLayoutAnimation = R.anim.list_layout_animation;
    public static int logo_shrinkage_animation = R.anim.logo_shrinkage_animation;
    public static int transition_enter = R.anim.transition_enter;
    public static int transition_exit = R.anim.transition_exit;
}
