package themeresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int material_dimen_64 = R.dimen.material_dimen_64;
}
