/*
 * Wraps requirement form requests in one body, its list marked @Expose for Gson.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.google.gson.annotations.Expose

data class CTCSubmitRequest(
    @Expose
    val requests: ArrayList<RequirementFormRequest>
)
