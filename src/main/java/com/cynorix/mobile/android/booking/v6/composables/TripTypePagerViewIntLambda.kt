package com.cynorix.mobile.android.booking.v6.composables

// Uses the page index itself as the key
internal object TripTypePagerViewIntLambda : Function1<Int, Int> {
    /**
     * An identity mapping, so page 3 yields key 3 and each page keeps a distinct key.
     */
    override fun invoke(page: Int): Int {
        return page
    }

}
