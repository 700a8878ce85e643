/*
 * Carries the titles, button labels, default code and list of selectable reasons for an
 * out-of-policy reason prompt, plus a mutable post model. Only the `@Expose` fields take part when
 * Gson is built to require that annotation.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OutOfPolicyReasonModel(
    @field:Expose val defaultReasonCode: String,
    @field:Expose val otherReasonDefaultText: String,
    @field:Expose val otherReasonFieldLabel: String,
    @field:Expose val primaryButtonText: String,
    @field:Expose val reasonSubTitle: String,
    @field:Expose val reasonTitle: String,
    @field:Expose val reasons: List<OutOfPolicyReasonCodeModel>,
    @field:Expose val selectReasonButtonText: String,
    var outOfPolicyReasonPostModel: OutOfPolicyPostModel?
) : Parcelable
