package com.cynorix.mobile.android.core.domain.triprequirements.request

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.triprequirements.response.ContactInformation
import com.cynorix.mobile.android.core.domain.triprequirements.response.OFACInfo
import com.cynorix.mobile.android.core.domain.triprequirements.response.PhoneInfo
import com.google.gson.annotations.Expose

/**
 * One passenger's answer to one trip requirement (requirementType); only the sections of that
 * requirement are set, and Gson leaves the null ones out.
 */
@Keep
data class RequirementFormRequest(
    @Expose val passengerResourceId: String,
    @Expose val tripId: String? = null,
    @Expose val requirementType: String,
    @Expose val status: Boolean? = null,
    @Expose val statusDate: String? = null,
    @Expose val documentForm: DocumentForm? = null,
    @Expose val phoneInfo: ArrayList<PhoneInfo>? = null,
    @Expose val contactInformation: ArrayList<ContactInformation>? = null,
    @Expose val isReturnDateUnknown: Boolean? = null,
    @Expose val returnDate: String? = null,
    @Expose val country: Country? = null,
    @Expose val ofacInformation: OFACInfo? = null,
)
