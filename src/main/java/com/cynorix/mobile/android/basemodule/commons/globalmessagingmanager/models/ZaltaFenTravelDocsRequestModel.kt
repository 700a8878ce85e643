/*
 * Carries booking and traveller details as plain strings, including the pending flag; @Keep
 * preserves it through code shrinking.
 */
package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models

import androidx.annotation.Keep

@Keep
data class ZaltaFenTravelDocsRequestModel(
        val confirmationNumber: String,
        val firstName: String,
        val lastName: String,
        val destinationName: String,
        val isTravelDocsPending: String
)
