/*
 * Holds the texts for a reference-number prompt plus the reference number itself, which stays
 * mutable, as a Parcelable.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InternalReferenceNumberModel(
        @Expose
        val primaryButtonText: String?,
        @Expose
        val referenceNumberSubTitle: String?,
        @Expose
        val referenceNumberTitle: String?,
        var referenceNumber: String) : Parcelable
