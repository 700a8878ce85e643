/*
 * Response payload carrying a bag tag number, a bag unique id, and a first and last name.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AdditionalData(
    @Expose val bagTagNum: String,
    @Expose val bagUniqueId: String,
    @Expose val firstName: String,
    @Expose val lastName: String
)
