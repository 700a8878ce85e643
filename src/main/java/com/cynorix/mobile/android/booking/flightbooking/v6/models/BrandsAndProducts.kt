package com.cynorix.mobile.android.booking.flightbooking.v6.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/** The brands block of the brands query's answer. */
@Parcelize
@Keep
data class BrandsAndProducts(
    @Expose val brands: List<Brands>?
) : Parcelable
