/*
 * Holds only the certificate name for the terms header section, parcelable and mapped by Gson.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
@Parcelize
data class EdocTermsHeaderInformation(
    @Expose
    val certificateName: String
) : Parcelable
