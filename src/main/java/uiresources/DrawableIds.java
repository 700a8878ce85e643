package uiresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class DrawableIds {
    public static int flight_arrow = R.drawable.flight_arrow;
    public static int selectedIndicator = R.drawable.selected_indicator;
    public static int walkingFigure = R.drawable.walking_figure;
}
