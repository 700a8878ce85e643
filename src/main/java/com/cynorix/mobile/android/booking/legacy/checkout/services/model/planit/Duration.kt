package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

/** How long a Plan It promotion lasts: for every plan length, or for plans of a given number of months. */
sealed class Duration {
    object All : Duration()

    data class Month(val value: Int) : Duration()
}
