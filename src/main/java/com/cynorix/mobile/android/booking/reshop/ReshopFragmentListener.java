package com.cynorix.mobile.android.booking.reshop;

/**
 * Implemented by the activity hosting the reshop screens; moves the flow to the screen whose tag
 * is given ("ReshopModifyFlightFragment", "ReshopChangeFlightFragment").
 */
public interface ReshopFragmentListener {
    void loadFragment(String destination);
}
