package com.cynorix.mobile.android.booking.flightbooking.v6.models

/**
 * What the internal reference number screen asks its fragment to do.
 */
sealed class InternalReferenceNumberEvent {
    data class SaveInternalReferenceNumber(
        val referenceNumber: String,
        val referenceNumberContent: String
    ) : InternalReferenceNumberEvent()

    object NavigateBack : InternalReferenceNumberEvent()
}
