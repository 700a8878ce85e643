package com.cynorix.mobile.android.core.domain.paxinfo.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The passport to delete: its number and holder. */
@Keep
data class PassportInformationDO(
    @Expose val passportNumber: String?,
    @Expose val name: Name?,
)
