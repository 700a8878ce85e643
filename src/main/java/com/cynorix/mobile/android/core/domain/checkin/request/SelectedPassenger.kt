package com.cynorix.mobile.android.core.domain.checkin.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A passenger to check in, by name number, and their consent flag ("Y"/"N", null when unset). */
@Keep
data class SelectedPassenger(
    @Expose val firstNIN: String?,
    @Expose val lastNIN: String?,
    @Expose val consentIndicator: String?,
)
