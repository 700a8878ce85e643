package com.cynorix.mobile.services.bean.baggage.model.response

import com.cynorix.mobile.services.bean.checkin.CheckinBaggage

private const val VALUE_ZERO = 0

/**
 * Returns zero when any entry has the type "NONE", otherwise the number of entries.
 */
internal fun getBaggageMaxCount(checkInBaggage: List<CheckinBaggage>?): Int {
    val size = checkInBaggage?.size ?: VALUE_ZERO
    // A null list or any "NONE" entry, matched ignoring case, gives zero.
    return checkInBaggage?.firstOrNull { it.type.equals("NONE", true) }?.let { VALUE_ZERO }
        ?: size
}
