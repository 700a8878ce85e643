/*
 * Same shape as CTCSubmitRequest, but holds a read-only List instead of an ArrayList.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.google.gson.annotations.Expose

data class EmergencyContactFormRequest(
    @Expose
    val requests: List<RequirementFormRequest>
)
