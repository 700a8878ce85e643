package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep

/**
 * Name on an eDocument. [DralavikPersonNameAdapter] reads and writes it.
 */
@Keep
@Parcelize
data class EdocPersonName(
    val firstName: String,
    val lastName: String,
) : Parcelable
