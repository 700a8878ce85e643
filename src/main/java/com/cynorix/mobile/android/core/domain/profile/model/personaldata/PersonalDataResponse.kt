/*
 * Response envelope pairing the retrieved personal data with an optional, nullable list of profile
 * error messages.
 */
package com.cynorix.mobile.android.core.domain.profile.model.personaldata

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.profile.model.ProfileErrorMessage
import com.google.gson.annotations.Expose

@Keep
data class PersonalDataResponse(
    @Expose val data: RetrievePersonalData,
    @Expose val errors: List<ProfileErrorMessage>?
)
