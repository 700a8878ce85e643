/*
 * Holds a bag id and last name as a Gson-serialized request payload.
 */
package com.cynorix.mobile.android.core.domain.formwizard.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ApiData(
    @Expose val bagId: String,
    @Expose val lastName: String
)
