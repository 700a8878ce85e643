package libraryresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the id resource of that name.
 */
public final class LibraryStrings {
    public static int arrivalTimeLabel = R.id.arrivalTimeLabel;
    public static int departureTimeLabel = R.id.departureTimeLabel;
}
