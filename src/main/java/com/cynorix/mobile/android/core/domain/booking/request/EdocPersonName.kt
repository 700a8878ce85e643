package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep

/**
 * Name on an eDocument. [DralavikPersonNameAdapter] reads and writes it.
 */
@Keep
data class EdocPersonName(
    val firstName: String,
    val lastName: String,
)
