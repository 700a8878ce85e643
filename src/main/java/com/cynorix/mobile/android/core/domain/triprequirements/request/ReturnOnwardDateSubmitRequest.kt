package com.cynorix.mobile.android.core.domain.triprequirements.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Same shape as EmergencyContactFormRequest: the return or onward date answers. */
@Keep
data class ReturnOnwardDateSubmitRequest(
    @Expose val requests: List<RequirementFormRequest>
)
