/*
 * Has the same two fields and JSON keys as FareBrandsByMile, but is a separate type.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class FareBrandsByMoney(@Expose val brandID: String,
                            @Expose val brandName: String)
