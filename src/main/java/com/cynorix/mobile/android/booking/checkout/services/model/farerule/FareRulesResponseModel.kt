package com.cynorix.mobile.android.booking.checkout.services.model.farerule

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/** The fare rules of the fares being bought, one entry per fare component. */
@Keep
@Parcelize
data class FareRulesResponseModel(
    @Expose val errorMessage: String?,
    @Expose val fareRule: List<FareRule>?
) : Parcelable
