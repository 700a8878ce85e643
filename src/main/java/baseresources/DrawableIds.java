package baseresources;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class DrawableIds {
    public static int airportPlaceholder = R.drawable.airport_placeholder;
    public static int detailsCollapseArrow = R.drawable.details_collapse_arrow;
    public static int detailsExpandArrow = R.drawable.details_expand_arrow;
    public static int headerCollapseArrow = R.drawable.header_collapse_arrow;
    public static int headerExpandArrow = R.drawable.header_expand_arrow;
    public static int sortIcon = R.drawable.sortIcon;
    public static int filterIcon = com.cynorix.mobile.android.R.drawable.filter_icon;
}
