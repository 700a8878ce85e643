/*
 * Parcelable Gson model for an EDocument: the holder's EdocPersonName plus the document number,
 * expiration date, type code and ticket designator, all kept as plain strings.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
@Parcelize
data class EDocumentInfo (

    @Expose
    val nameInfo: EdocPersonName,

    @Expose
    val documentNumber :String,

    @Expose
    val documentExpirationDate: String,

    @Expose
    val typeCode: String,

    @Expose
    val ticketDesignator: String
) : Parcelable
