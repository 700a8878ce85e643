/*
 * Gson envelope that pairs a barcode generation string with the nested profile request.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ProfileRequestModel(
    @Expose
    val generateBarcode: String,
    @Expose
    val profileRequest: ProfileRequest
)
