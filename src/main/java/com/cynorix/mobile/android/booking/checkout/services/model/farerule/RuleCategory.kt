package com.cynorix.mobile.android.booking.checkout.services.model.farerule

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/** One category of a fare rule (for example voluntary changes): its name, text and number. */
@Keep
@Parcelize
data class RuleCategory(
    @Expose val name: String?,
    @Expose val desc: String?,
    @Expose val shortDesc: String?,
    @Expose val categoryNumber: Int?
) : Parcelable
