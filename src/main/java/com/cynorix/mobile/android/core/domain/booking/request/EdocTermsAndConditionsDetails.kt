/*
 * Gathers the header, customer and certificate sections with the redemption instructions and terms
 * text into one parcelable terms record.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * With no SerializedName here, Gson uses each property name as its JSON key.
 */
@Keep
@Parcelize
data class EdocTermsAndConditionsDetails(
    @Expose
    val headerInformation: EdocTermsHeaderInformation,
    @Expose
    val customerInformation: EdocTermsCustomerInformation,
    @Expose
    val certificateInformation: EdocTermsCertificateInformation,
    @Expose
    val redemptionInstructions: String,
    @Expose
    val termsAndConditions: String
) : Parcelable
