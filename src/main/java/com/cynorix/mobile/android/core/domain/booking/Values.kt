/*
 * One catalog brand entry; either ID or name may be null.
 */
package com.cynorix.mobile.android.core.domain.booking

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Values @JvmOverloads  constructor(
        @Expose val brandID: String?,
        @Expose val brandName: String?
)
