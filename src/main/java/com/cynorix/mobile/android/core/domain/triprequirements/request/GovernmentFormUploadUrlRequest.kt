/*
 * Holds the fields sent to request an upload URL for a government form file.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.request

import androidx.annotation.Keep

const val FORM_REQUIREMENT_TYPE = "form"

/**
 * Keep stops shrinking tools from renaming these fields.
 */
@Keep
data class GovernmentFormUploadUrlRequest(
    val passengerResourceId: String,
    val tripId: String,
    val email: String,
    val consent: Boolean? = true,
    val fileName: String,
    val requirementType: String? = FORM_REQUIREMENT_TYPE,
    val fileContentType: String
)
