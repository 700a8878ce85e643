package com.cynorix.mobile.library.compose.definitions.typography;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the font resource of that name.
 */
public final class localAirlineFonts {
    public static int current = R.font.current;
}
