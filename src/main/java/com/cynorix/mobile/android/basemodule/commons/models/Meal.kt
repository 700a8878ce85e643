package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A meal served on a brand of a flight; it reads as its description. */
@Keep
data class Meal(
    @Expose
    val code: String?,
    @Expose
    val description: String?
) {
    override fun toString(): String = description.orEmpty()
}
