package com.cynorix.mobile.android.booking.compareExperiences.ui

/**
 * Told by the comparison's terms-and-conditions row when it opens, with the distance (in pixels)
 * the list should scroll to show it.
 */
fun interface TermsAndConditionClickListener {
    fun onTermsAndConditionClicked(scrollOffset: Int)
}
