/*
 * Carries a reason code and a violation text, both mutable and nullable, so either can be unset or
 * filled in later.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OutOfPolicyPostModel(
    @Expose
    var reasonCode: String?,
    @Expose
    var reasonForViolationText: String?
) : Parcelable
