package com.cynorix.mobile.android.core.domain.profile.model.personaldata

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PersonName(
    @Expose val firstName: String? = null,
    @Expose val lastName: String? = null,
    @Expose val middleName: String? = null,
    @Expose val prefix: String? = null,
    @Expose val suffix: String? = null,
    @Expose val preferredName: String? = null,
)
