package com.cynorix.mobile.android.booking.flightbooking.v6.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * The names of a brand that the brands query asks for
 * (`productModal { brandPrimaryName {text} shortBrand {text} }`, see ProductExperienceGQLQuery).
 */
@Parcelize
@Keep
data class ProductModal(
    @Expose val brandPrimaryName: BrandName?,
    @Expose val shortBrand: BrandName?
) : Parcelable
