package entertainmentquery;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the raw resource of that name.
 */
public final class EntertainmentRawIds {
    public static int preferencesQuery = R.raw.preferences_query;
}
