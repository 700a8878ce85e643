package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MedallionStatusPersonName(
    @Expose val firstName: String?,
    @Expose val lastName: String?,
    @Expose val middleName: String?,
    @Expose val namePrefix: String?,
    @Expose val nameSuffix: String?,
)
