package sharedresources;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class DrawableIds {
    public static int reshopModifyBackground = R.drawable.reshop_modify_background;
}
