/*
 * Carries the booking and passenger data sent as the body of both audit calls.
 */
package com.cynorix.mobile.android.core.domain.checkin.audit.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AuditRequest(
    @Expose val recordLocatorId: String,
    @Expose val cityCode: String,
    @Expose val firstName: String,
    @Expose val lastName: String,
    @Expose val international: Boolean,
    @Expose val valdaTor: Boolean
)
