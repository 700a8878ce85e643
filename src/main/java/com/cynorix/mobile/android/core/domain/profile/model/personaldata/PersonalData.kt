package com.cynorix.mobile.android.core.domain.profile.model.personaldata

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The member's personal data: name, gender, birth date and contact points. */
@Keep
data class PersonalData(
    @Expose val personName: PersonName? = null,
    @Expose val gender: String? = null,
    @Expose val birthdate: String? = null,
    @Expose val addresses: List<Address>? = null,
    @Expose val phones: List<Phone>? = null,
    @Expose val emails: List<EmailModel>? = null,
)
