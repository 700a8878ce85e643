package s7;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class Drawables {
    public static int oneWayArrow = R.drawable.one_way_arrow;
    public static int roundTripArrow = R.drawable.round_trip_arrow;
}
