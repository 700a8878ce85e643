package com.cynorix.mobile.android.core.domain.profile.request

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * Body of the call that reads the member's Secure Flight data; same shape as
 * RetrievePassportRequest.
 */
@Keep
@Parcelize
data class RetrieveSecureFlightRequest(
    @Expose
    val passengerInfoRequest: PassengerInfo
) : Parcelable
