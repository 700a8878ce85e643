package sharedresources;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class CommonDrawableIds {
    public static int tracker_complete_icon = R.drawable.tracker_complete_icon;
}
