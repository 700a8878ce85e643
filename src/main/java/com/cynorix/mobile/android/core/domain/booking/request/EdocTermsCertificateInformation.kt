/*
 * Carries the certificate's codes, booking class, cabin, redemption deadline, validity and
 * instruction text, all as plain strings.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Dates such as mustRedeemBy stay unparsed strings, so callers must do any formatting or
 * comparison.
 */
@Keep
@Parcelize
data class EdocTermsCertificateInformation(
    @Expose
    val referenceCode: String,
    @Expose
    val certificateNumber: String,
    @Expose
    val bookingClass: String,
    @Expose
    val cabinOfService: String,
    @Expose
    val mustRedeemBy: String,
    @Expose
    val validOn: String,
    @Expose
    val certificateSummary: String,
    @Expose
    val specificInstructions: String
) : Parcelable
