package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A code and its name: an airline (carrier) or an airport terminal. */
@Keep
data class CarrierInfo(
    @Expose
    val code: String,
    @Expose
    val name: String
)
