/*
 * Parcelable Gson model that pairs a Double amount with an EDocumentInfo, so the two move together
 * through a Parcel or JSON.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
@Parcelize
data class EDocumentResidualDetail(

    @Expose
    val amount: Double,

    @Expose
    val documentInfo: EDocumentInfo

) : Parcelable
