package com.cynorix.mobile.android.booking.legacy.checkout.view

/** The screen that takes the internal reference number entered through InternalReferenceNumberViewModel. */
interface InternalReferenceView {
    fun saveInternalReferenceNumber(
        internalReferenceNumber: String,
        internalReferenceNumberContent: String,
        initialReferenceNumberEntered: String
    )
}
