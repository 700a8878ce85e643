package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * Describes one reason with a code, a description and an active flag; unlike OutOfPolicyPostModel,
 * its code and description are non-null.
 */
@Keep
@Parcelize
data class OutOfPolicyReasonCodeModel(
    @Expose
    val isReasonActive: Boolean,
    @Expose
    val reasonCode: String,
    @Expose
    val reasonDescription: String):Parcelable
