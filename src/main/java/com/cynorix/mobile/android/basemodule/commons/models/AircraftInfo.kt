/*
 * Holds an aircraft's code and name; both are nullable, so either may be absent.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AircraftInfo(
    @Expose val code: String?,
    @Expose val name: String?
)
