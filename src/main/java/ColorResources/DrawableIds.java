package ColorResources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class DrawableIds {
    public static int MEDIUM_ICON_XL = R.drawable.medium_icon_xl;
    public static int cancelTripIcon = R.drawable.cancel_trip_icon;
    public static int collapsedArrow = R.drawable.collapsed_arrow;
    public static int expandedArrow = R.drawable.expanded_arrow;
    public static int ic_filter = R.drawable.ic_filter;
    public static int ic_recent_searches = R.drawable.ic_recent_searches;
    public static int overlayBackground = R.drawable.overlay_background;
    public static int redesignCollapsedArrow = R.drawable.redesign_collapsed_arrow;
    public static int redesignExpandedArrow = R.drawable.redesign_expanded_arrow;
    public static int request_failed_icon = R.drawable.request_failed_icon;
    public static int scanningTipsIcon = R.drawable.scanning_tips_icon;
    public static int shareIcon = R.drawable.share_icon;
    public static int sourceCitationIcon = R.drawable.source_citation_icon;
    public static int tracker_icon = R.drawable.tracker_icon;
    public static int trainSegmentLogo = com.cynorix.mobile.android.R.drawable.train_segment_logo;
    public static int defaultAirlineLogo = com.cynorix.mobile.android.R.drawable.default_airline_logo;
    public static int trainIcon = com.cynorix.mobile.android.R.drawable.train_icon;
}
