package com.cynorix.mobile.services.notification

import com.google.gson.annotations.Expose

/** Answer to a deregistration; callers only need to know that it succeeded. */
data class DeRegisterNotificationResponse(
    @Expose val status: String? = null,
)
