package com.cynorix.mobile.android.core.domain.profile.request

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PassengerInfo(
    @Expose
    val retrieveSecureFlight: RetrieveSecureFlight
) : Parcelable
