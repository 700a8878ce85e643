/*
 * Holds the customer's name and ID, both strings, for the terms-and-conditions record.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * JSON keys match the property names.
 */
@Keep
@Parcelize
data class EdocTermsCustomerInformation(
    @Expose
    val customerName: String,
    @Expose
    val customerId: String
) : Parcelable
