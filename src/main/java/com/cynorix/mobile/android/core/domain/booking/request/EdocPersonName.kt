package com.cynorix.mobile.android.core.domain.booking.request

import com.google.gson.annotations.Expose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep

/**
 * Name on an eDocument. [DralavikPersonNameAdapter] reads and writes it.
 */
@Keep
@Parcelize
data class EdocPersonName(
    @Expose val firstName: String,
    val lastName: String,
) : Parcelable
