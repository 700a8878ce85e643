package com.cynorix.mobile.android.booking.composables.confirmation.subcomponents

import android.content.Context
import com.cynorix.mobile.android.booking.viewmodel.BaggageFeesListItemViewModel

/**
 * The route a baggage fee row is for, as "ORD - ATL"; null when either airport is missing, so
 * the row shows no route line.
 */
@Suppress("UNUSED_PARAMETER")
internal fun getRoute(context: Context, item: BaggageFeesListItemViewModel): String? {
    val origin = item.origin?.takeIf { it.isNotBlank() } ?: return null
    val destination = item.destination?.takeIf { it.isNotBlank() } ?: return null
    return "$origin - $destination"
}
