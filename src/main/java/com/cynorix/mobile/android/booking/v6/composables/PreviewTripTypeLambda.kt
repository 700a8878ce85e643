/*
 * Singleton trip-type callback that ignores its argument and has no effect.
 */
package com.cynorix.mobile.android.booking.v6.composables

import com.cynorix.mobile.android.booking.v6.TripType

internal object PreviewTripTypeLambda : Function1<TripType, Unit> {
    override fun invoke(tripType: TripType) {
    }
}
