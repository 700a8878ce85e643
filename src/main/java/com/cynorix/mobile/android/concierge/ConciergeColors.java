package com.cynorix.mobile.android.concierge;

import com.cynorix.mobile.android.R;

/**
 * Colour resources of the Concierge loader gradient.
 */
public final class ConciergeColors {

    public static int gradientEnd = R.color.concierge_gradient_end;
    public static int gradientStart = R.color.concierge_gradient_start;

    private ConciergeColors() {
    }
}
