package com.cynorix.mobile.android.core.domain.checkin.traveldocs.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Nationality(
    @Expose val code: String?,
)
