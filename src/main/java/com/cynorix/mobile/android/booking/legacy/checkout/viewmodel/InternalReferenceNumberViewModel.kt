/*
 * Exposes an internal reference number model to data binding as plain strings and passes saves on
 * to the view. Each getter reads the nullable model on every access and falls back to an empty
 * string. saveInternalReferenceNumber writes the new number into the model, then hands all three
 * values to InternalReferenceView.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import androidx.databinding.BaseObservable
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.InternalReferenceNumberModel
import com.cynorix.mobile.android.booking.legacy.checkout.view.InternalReferenceView

/**
 * View model for Internal Reference Number screen
 */
class InternalReferenceNumberViewModel internal constructor(
    private val internalReferenceNumberModel: InternalReferenceNumberModel?,
    private val internalReferenceView: InternalReferenceView
) :
    BaseObservable() {

    /**
     * True when there is no model or its number is null or empty, and false once a number exists.
     */
    val internalReferenceNumberAddOrEdit: Boolean
        get() = internalReferenceNumberModel?.referenceNumber.isNullOrEmpty()

    val internalReferenceNumberTitle: String
        get() = internalReferenceNumberModel?.referenceNumberTitle ?: ""

    val internalReferenceNumberSubTitle: String
        get() = internalReferenceNumberModel?.referenceNumberSubTitle ?: ""

    val internalReferenceNumberButtonText: String
        get() = internalReferenceNumberModel?.primaryButtonText ?: ""

    val internalReferenceNumber: String
        get() = internalReferenceNumberModel?.referenceNumber ?: ""

    fun saveInternalReferenceNumber(
        internalReferenceNumber: String,
        internalReferenceNumberContent: String,
        initialReferenceNumberEntered: String
    ) {
        // Written first so the getters return the new number afterwards. With a null model the
        // write is skipped, but the view is still called.
        internalReferenceNumberModel?.referenceNumber = internalReferenceNumber
        internalReferenceView.saveInternalReferenceNumber(
            internalReferenceNumber,
            internalReferenceNumberContent,
            initialReferenceNumberEntered
        )

    }

}
